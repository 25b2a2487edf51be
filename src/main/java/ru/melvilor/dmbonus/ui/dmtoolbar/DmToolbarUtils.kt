package ru.melvilor.dmbonus.ui.dmtoolbar

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import kotlin.math.abs
import kotlin.math.min

fun AppBarLayout.initOffsetListener(toolbar: DmToolbarView?, title: View?) {
    addOnOffsetChangedListener { _: AppBarLayout?, verticalOffset: Int ->
        handleToolbar(verticalOffset, toolbar, title)
    }
}

// Fades in the toolbar title and fades out / shrinks the large title as the app bar collapses.
private fun handleToolbar(verticalOffset: Int, toolbar: DmToolbarView?, title: View?) {
    // Collapse progress from 0 to 1, e.g. offset -50 with collapseOffset 100 gives 0.5.
    val alpha = Math.min(abs(verticalOffset.toFloat()) / ScreenMetrics.actionBarHeight, 1f)
    // Large title is fully faded by one third of progress.
    val invertAlpha = 1 - min((alpha * 3), 1f)

    toolbar?.titleHolder?.alpha = alpha
    title?.alpha = invertAlpha
    // Shrinks to half size when fully collapsed.
    title?.scaleX = 1f - (alpha / 2)
    title?.scaleY = 1f - (alpha / 2)
}
