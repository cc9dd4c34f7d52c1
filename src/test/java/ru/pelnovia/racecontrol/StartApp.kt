/*
 * Launches MainActivity under Robolectric, waits for the pilot list to fill, prints every visible
 * text on the screen and saves a rendered PNG of the window. Native graphics mode lets the draw
 * call produce real pixels. The loop idles the main looper so posted work runs, and it sleeps
 * between passes so background work can progress.
 */
package ru.pelnovia.racecontrol

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.pelnovia.racecontrol.ui.main.MainActivity

/**
 * The README's start command, not a test (Surefire's default patterns leave it out): launches
 * MainActivity under Robolectric through the app's own manifest, prints what the race screen
 * shows and saves a picture of it as target/race-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pilots = activity.requireViewById<RecyclerView>(R.id.rvPilots)
        // Waits for at least four pilot rows, giving up after five seconds and going on with
        // whatever is shown.
        val until = System.currentTimeMillis() + 5_000
        while (pilots.childCount < 4 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val root = activity.window.decorView
        println("Race screen:")
        printTexts(root)
        // The bitmap matches the decor view's laid-out size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/race-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // An INVISIBLE or GONE view is skipped along with its whole subtree. Buttons are
        // TextViews, so their labels print too.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
