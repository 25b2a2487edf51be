/*
 * Draws a SelectRegionItem.State as a full-width row with a rounded ripple background, padding
 * taken from the state and a colored region label. The click listener is set once at construction
 * and reads whatever state was bound last, so bindState must run before the row can be tapped.
 * Because each bind replaces the stored state, a recycled view always fires the callback of the
 * row it now shows.
 */
package ru.melvilor.dmbonus.ui.selectregion

import androidx.core.content.ContextCompat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout


import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.setRippleBackground
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.SelectRegionItemViewBinding

class SelectRegionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SelectRegionItem.View {

    /**
     * Kept so the listener set up in init can reach the current onSelectRegion callback, which may
     * be null.
     */
    private lateinit var state: SelectRegionItem.State

    private val binding = SelectRegionItemViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        setRippleBackground(R.drawable.ripple_rounded_8dp, this)
        setOnClick {
            state.onSelectRegion?.invoke()
        }
    }

    override fun bindState(state: SelectRegionItem.State) {
        this.state = state

        val padding = state.padding
        // Each DpRect side goes through DimensionUtils.dpToPx in left, top, right, bottom order,
        // matching the setPadding parameters.
        setPadding(DimensionUtils.dpToPx(padding.left), DimensionUtils.dpToPx(padding.top), DimensionUtils.dpToPx(padding.right), DimensionUtils.dpToPx(padding.bottom))

        binding.selectRegionItemViewRegionText.text = state.regionText
        // regionTextColor is a color resource id rather than a color value, so it is resolved
        // against this view's context first.
        binding.selectRegionItemViewRegionText.setTextColor(ContextCompat.getColor(context, state.regionTextColor))
    }
}
