/*
 * Reports over-scroll by comparing the requested vertical distance with the distance the grid
 * actually scrolled, and turns off predictive item animations.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

class DMOverScrollGridLayoutManager constructor(context: Context, spanCount: Int) : DMSafeGridLayoutManager(context, spanCount) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    var callback: Callback? = null

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        // Leftover distance is positive at the bottom edge and negative at the top: dy 30 with 10
        // scrolled leaves 20 and calls onOverScrollBottom.
        val diff = dy - scrolled

        if (diff > 0) {
            callback?.onOverScrollBottom()
        } else if (diff < 0) {
            callback?.onOverScrollUp()
        }

        return scrolled
    }

    interface Callback {

        fun onOverScrollBottom() {}
        fun onOverScrollUp() {}
    }

}
