package ru.pelnovia.racecontrol.core.extensions

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

/**
 * Notifies all active observers.
 *
 * Note that this function needs to be called from main thread.
 */
@MainThread
fun <T> MutableLiveData<T>.notifyObserver() {
    // Re-sets the same value so observers fire after the held object was changed in place.
    this.value = this.value
}

/**
 * Notifies all active observers.
 *
 * Note that this function can be safely called from main thread or background thread.
 */
fun <T> MutableLiveData<T>.postNotifyObserver() {
    // The value is read now, on the calling thread, not when the post runs.
    this.postValue(this.value)
}
