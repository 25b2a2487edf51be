/*
 * Shows one region row as a group-letter header above the region name, filling the parent's width
 * with a fixed minimum height. The latest State passed to bindState is kept, so a tap reports that
 * state's region through the state's own callback.
 */
package ru.melvilor.dmbonus.selectlocation.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.selectlocation.databinding.SelectRegionCommonRegionItemViewBinding
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks
import ru.melvilor.dmbonus.zoo.R

class CommonRegionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CommonRegionItem.View {

    private var state: CommonRegionItem.State? = null

    private val binding = SelectRegionCommonRegionItemViewBinding.inflate(getLayoutInflater(), this)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        minHeight = resources.getDimension(R.dimen.select_region_small_item_size).toInt()

        // The header colour changes only for the flavor this check matches, and only once at
        // construction. Other flavors keep the colour set in the layout.
        if (FlavorChecks.isEsheFlavor(AppConfig.flavor)) {
            binding.selectRegionCommonGroupHeader.setTextColor(getColorCompat(R.color.base_dark))
        }

        setClickAction {
            // State is read when the tap happens, so a recycled view reports the region from its
            // latest bind. Before the first bind, a tap does nothing.
            state?.apply {
                regionClicked.invoke(regionItem)
            }
        }
    }

    override fun bindState(state: CommonRegionItem.State) {
        this.state = state
        binding.selectRegionCommonGroupHeader.text = state.groupLetter
        binding.selectRegionCommonRegionText.text = state.regionItem.region
    }
}
