package ru.melvilor.dmbonus.utils

import android.view.View

/**
 * Waits for the view's next layout and then hands its size to the listener, once.
 */
class LayoutWaiter(
    private val view: View,
    private val listener: SizeChangeListener,
) : View.OnLayoutChangeListener {

    fun interface SizeChangeListener {
        fun onSizeChanged(width: Int, height: Int)
    }

    init {
        view.addOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        listener.onSizeChanged(right - left, bottom - top)
    }
}
