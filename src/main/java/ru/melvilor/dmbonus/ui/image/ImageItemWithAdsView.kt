/*
 * Adds an ad label to ImageItemView as an extra child, pinned to the image's end edge at its top
 * or bottom. bindState binds the inner image state first, then rebuilds the label's constraints,
 * then shows or hides the label.
 */
package ru.melvilor.dmbonus.ui.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView

open class ImageItemWithAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageItemView(context, attrs, defStyleAttr), ImageItemWithAds.View {

    private val adsView = AdsLabelItemView(context = context).also {
        // The label needs an id before it is added, because ConstraintSet refers to views by id.
        it.id = generateViewId()
        addView(it)
    }

    // Sides: 3 = top, 4 = bottom, 7 = end
    private fun constraintAdsView(isAdLabelOnTop: Boolean) {
        ConstraintSet().also {
            // Cloning keeps the image's existing constraints. Clearing top and bottom first stops
            // a placement from an earlier bind from leaving the label tied to both edges.
            it.clone(this)
            it.clear(adsView.id, 3)
            it.clear(adsView.id, 4)
            if (isAdLabelOnTop)
                it.connect(adsView.id, 3, image.id, 3)
            else
                it.connect(adsView.id, 4, image.id, 4)
            it.connect(adsView.id, 7, image.id, 7)
            it.applyTo(this)
        }
    }

    override fun bindState(state: ImageItemWithAds.State) {
        bindState(state.state)
        constraintAdsView(state.isAdLabelOnTop)

        // With no ad state the label is removed from layout with GONE, and its old content stays
        // unbound.
        adsView.visibility = if (state.adsState == null) View.GONE else View.VISIBLE
        state.adsState?.let { adsState ->
            adsView.bindState(adsState)
        }
    }
}
