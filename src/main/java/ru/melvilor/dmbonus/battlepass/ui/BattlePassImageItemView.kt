/*
 * Renders an image State as a FrameLayout holding a full-width image with an ad label layered over
 * it. Both children are built once in init and kept in nullable fields. bindState then pushes each
 * State into them: first size, scale, background and image, then the label's visibility, content
 * and gravity.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import ru.melvilor.dmbonus.ext.setGravity
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.uikit.load

class BattlePassImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), BattlePassImageItem.View {

    private var imageView: AppCompatImageView? = null

    private var adsLabelItemView: AdsLabelItemView? = null

    init {
        // Width fills the parent and height wraps the content.
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // The order matters: the FrameLayout draws later children on top, so the label added next
        // appears over the image.
        addView(createImageView())
        addView(createAdsLabelView())
    }

    @SuppressLint("ResourceType")
    private fun createAdsLabelView(): View {
        return AdsLabelItemView(context).also {
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            adsLabelItemView = it
        }
    }

    private fun createImageView(): View {
        return AppCompatImageView(context)
            .also {
                it.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                imageView = it
            }
    }

    private fun updateImage(state: BattlePassImageItem.State) {
        // A null color resolves to null here and becomes transparent below.
        val backgroundColor = state.backgroundColor?.getColor(context)

        imageView?.let { imageView ->

            imageView.setWidth(state.width.value)
            imageView.setHeight(state.height.value)
            imageView.scaleType = state.scaleType
            // Setting transparent explicitly clears a color left from an earlier bindState call
            // when the new State has none.
            imageView.setBackgroundColor(backgroundColor ?: Color.TRANSPARENT)

            imageView.load(state.image)
        }
    }

    private fun updateText(state: BattlePassImageItem.State) {
        // A null advertisementState hides the label;
        // gravity is still applied.
        adsLabelItemView?.let { adsLabelItemView ->
            adsLabelItemView.visibility = if (state.advertisementState == null) View.GONE else View.VISIBLE
            // The label is bound only when there is a state to show; a hidden label keeps its old
            // content.
            state.advertisementState?.let { adsLabelItemView.bindState(it) }
            adsLabelItemView.setGravity(state.advertisementGravity)
        }
    }

    /**
     * Image and label are updated independently from the same State, and neither step depends on
     * the other's result.
     */
    override fun bindState(state: BattlePassImageItem.State) {
        updateImage(state)
        updateText(state)
    }
}
