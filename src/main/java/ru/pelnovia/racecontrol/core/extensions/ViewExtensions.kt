/*
 * Small helpers for view layout, parsing numbers from text fields, Bluetooth-style UUIDs and
 * elapsed-time text.
 */
package ru.pelnovia.racecontrol.core.extensions

import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs

fun View.getDimensions(onDimensionsReady: (Int, Int) -> Unit) {
    lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener
    layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener before calling back makes the callback run only once, after
            // the first layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            onDimensionsReady(width, height)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
}

fun EditText.textToInt(defaultValue: Int = 0): Int {
    val text = text.toString()
    return if (text.isNotEmpty()) {
        // Text that is not a number throws NumberFormatException; only empty text falls back to
        // defaultValue.
        text.toInt()
    } else {
        defaultValue
    }
}

fun RecyclerView.addSingleItemDecoration(decor: RecyclerView.ItemDecoration){
    // Any existing decoration, even a different one, stops the new one from being added.
    if (this.itemDecorationCount == 0) {
        this.addItemDecoration(decor)
    }
}

fun String.toUUID(): UUID {
    // Places a short id into the Bluetooth base UUID; for example, "abcd" becomes
    // 0000abcd-0000-1000-8000-00805f9b34fb.
    return UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", this))
}

fun Long.toTimeFormat(): String {
    // The sign is dropped and whole hours wrap away. For example, 3723456 ms is 62 minutes, 3
    // seconds and 456 ms, which gives 02:03:456.
    return String.format(
        "%02d:%02d:%03d",
        TimeUnit.MILLISECONDS.toMinutes(abs(this)) % 60,
        TimeUnit.MILLISECONDS.toSeconds(abs(this)) % 60,
        abs(this) % 1000
    )
}
