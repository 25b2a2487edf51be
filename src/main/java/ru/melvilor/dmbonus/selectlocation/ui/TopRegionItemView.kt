/*
 * Shows one region row: the region name and, when the bound state asks for it, an icon chosen by
 * region code. Taps go to the callback held in that state. bindState stores the state, so the
 * single click action set in init always reads the state bound most recently.
 */
package ru.melvilor.dmbonus.selectlocation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getDimensionPx
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.selectlocation.databinding.SelectRegionTopRegionItemViewBinding
import ru.melvilor.dmbonus.ui.KnownRegions
import ru.melvilor.dmbonus.zoo.R

class TopRegionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), TopRegionItem.View {

    private val binding: SelectRegionTopRegionItemViewBinding =
        SelectRegionTopRegionItemViewBinding.inflate(getLayoutInflater(), this)

    /**
     * Stays null until the first bindState call, so a tap before binding does nothing.
     */
    private var state: TopRegionItem.State? = null

    init {
        layoutParams = LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        minHeight = getDimensionPx(R.dimen.select_region_item_size).toInt()
        // Passes the stored region item to the stored callback, so a rebound, recycled view
        // reports its current region.
        setClickAction { state?.let { it.regionClicked.invoke(it.regionItem) } }
    }

    override fun bindState(state: TopRegionItem.State) {
        this.state = state
        binding.selectRegionTopRegionText.text = state.regionItem.region
        setImage(state)
    }

    private fun setImage(state: TopRegionItem.State){
        if(state.isNeedShowIcon){
            // Unmatched region codes fall back to the generic icon
            val region = KnownRegions.values().firstOrNull { it.code == state.regionItem.code } ?: KnownRegions.UNKNOWN
            binding.selectRegionTopRegionImage.setImageResource(region.image)
            binding.selectRegionTopRegionImage.visibility = View.VISIBLE
        } else {
            // GONE also drops the icon's layout space, unlike INVISIBLE.
            binding.selectRegionTopRegionImage.visibility = View.GONE
        }
    }
}
