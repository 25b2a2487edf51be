/*
 * A smooth scroller that, in vertical scrolling, stops with the target item's top aligned to the
 * list's top.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class StartSnapSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = LinearSmoothScroller.SNAP_TO_START
}
