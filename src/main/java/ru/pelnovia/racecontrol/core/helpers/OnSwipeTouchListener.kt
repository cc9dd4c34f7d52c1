/*
 * Turns touch events on a view into a downward-swipe callback: onTouch hands each event to a
 * GestureDetector, whose listener checks each fling and calls onSwipeBottom, which subclasses
 * override.
 */
package ru.pelnovia.racecontrol.core.helpers

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

private const val SWIPE_THRESHOLD = 100
private const val SWIPE_VELOCITY_THRESHOLD = 100

open class OnSwipeTouchListener(ctx: Context?) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true here makes onTouch claim the down event, so the view keeps delivering the
         * rest of the gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
            velocityY: Float
        ): Boolean {
            // A null start event is treated as y 0, and a positive diffY means the finger moved
            // down.
            val diffY = e2.y - (e1?.y ?: 0f)
            if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffY > 0) {
                    onSwipeBottom()
                }
            }
            return false
        }
    }

    open fun onSwipeBottom() {}

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }
}
