/*
 * Adds a 400dp flying-item overlay to the coordinator layout, moves it so it sits just above the
 * selected view, and then asks its presenter to emit a batch of 9.
 */
package ru.melvilor.dmbonus.ui.fly

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.melvilor.dmbonus.utils.DimensionUtils

fun CoordinatorLayout.doFlyingItems(
    selectedView: View,
    drawableRes: Int
) {
    val rectSelected = Rect()
    val rectStart = Rect()
    val flyView = FlyView(context)
    val presenter = FlyPresenter(flyView, drawableRes)
    flyView.setPresenter(presenter)

    flyView.layoutParams = CoordinatorLayout.LayoutParams(
        DimensionUtils.dpToPx(400f.dp),
        DimensionUtils.dpToPx(400f.dp)
    )
    addView(flyView)
    flyView.setClipChildren(false)
    flyView.setClipToPadding(false)

    // The positioning waits for post so that the newly added overlay has been laid out and its
    // size and on-screen rect are real.
    flyView.post {
        flyView.getGlobalVisibleRect(rectStart)
        selectedView.getGlobalVisibleRect(rectSelected)

        // This centres the overlay over the selected view. For example, with the selected view at
        // left 100 and width 40, and the overlay at left 0 and width 400, this gives 100 - 200 +
        // 20 = -80.
        val newTranslationX = rectSelected.left - (rectStart.left + flyView.width / 2) + selectedView.width / 2
        // This puts the overlay's bottom edge at the selected view's top.
        val newTranslationY = rectSelected.top - rectStart.top - flyView.height

        flyView.translationX = newTranslationX.toFloat()
        flyView.translationY = newTranslationY.toFloat()

        presenter.emitBatch(9)
    }
}
