/*
 * Converts JSON strings to objects and back with Moshi, building a new Moshi with the Kotlin
 * reflection adapter factory on every call.
 */
package ru.pelnovia.racecontrol.core.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object MoshiStringParser {
    inline fun <reified T> getAnyFromString(value: String): T? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        // Reified T lets the inline function hand T's runtime class to the adapter.
        return moshi.adapter(T::class.java).fromJson(value)
    }

    inline fun <reified T : Any> convertAnyToString(value: T?): String? {
        return value?.let {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            moshi.adapter(T::class.java).toJson(it)
        }
    }
}
