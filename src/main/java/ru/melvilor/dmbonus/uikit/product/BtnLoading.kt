/*
 * Draws the loading right-button state. The icon is made invisible but keeps its space, and the
 * progress indicator is shown. The background and indicator colours both come from the state's
 * style.
 */
package ru.melvilor.dmbonus.uikit.product

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import ru.melvilor.dmbonus.uikit.getColor

class BtnLoading(
    private val btnState: ProductItem.RightBtnState.Loading
) : BtnNotEmpty(View.INVISIBLE, progressIsVisible = true) {

    override fun applyBackground(backgroundView: FrameLayout) {
        backgroundView.setBackgroundColor(
            backgroundView.getColor(btnState.style.backgroundTint)
        )
    }

    override fun applyProgress(progress: CircularProgressIndicator) {
        progress.setIndicatorColor(
            progress.getColor(btnState.style.progressColor)
        )
    }

    /**
     * The icon keeps whatever image and tint an earlier bind gave it, since it is invisible here.
     */
    override fun applyBtn(btn: ImageView) {}
}
