/*
 * Template for the right-button states that show their container. setUp sets the visibility of the
 * icon and the progress indicator from constructor values, then hands each view to a subclass
 * hook. The icon visibility is passed as a raw View constant, so a subclass can pick INVISIBLE to
 * keep the icon's layout space.
 */
package ru.melvilor.dmbonus.uikit.product

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.progressindicator.CircularProgressIndicator

abstract class BtnNotEmpty(
    private val btnVisibility: Int,
    private val progressIsVisible: Boolean
) : ProductItemBtnResolver(containerIsVisible = true) {

    private fun setUpBackground(backgroundView: FrameLayout) {
        // The foreground is reset on every setUp. A subclass without a drawable gets null, which
        // clears a ripple left by an earlier state.
        backgroundView.foreground = getBackgroundDrawable(backgroundView)
        applyBackground(backgroundView)
    }

    private fun setUpBtn(btn: ImageView) {
        btn.visibility = btnVisibility
        applyBtn(btn)
    }

    private fun setUpProgress(progress: CircularProgressIndicator) {
        // A hidden indicator is GONE rather than INVISIBLE, so it takes no space.
        progress.visibility = if (progressIsVisible) View.VISIBLE else View.GONE
        applyProgress(progress)
    }

    override fun setUp(
        btn: ImageView,
        progress: CircularProgressIndicator,
        backgroundView: FrameLayout
    ) {
        // The order here is icon, then progress, then background; each view's visibility is set
        // before its subclass hook runs.
        setUpBtn(btn)
        setUpProgress(progress)
        setUpBackground(backgroundView)
    }

    abstract fun applyProgress(progress: CircularProgressIndicator)

    abstract fun applyBtn(btn: ImageView)

    abstract fun applyBackground(backgroundView: FrameLayout)

    open fun getBackgroundDrawable(view: View) : Drawable? = null
}
