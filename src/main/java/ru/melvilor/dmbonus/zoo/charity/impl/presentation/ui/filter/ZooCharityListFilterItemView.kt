/*
 * Builds a row view that shows a title and a nested list of filters. Setup runs once in init:
 * inflate, round the container's top corners, fix its inner paddings, then wire the nested list.
 * Each bindState call applies the state's outer paddings, background and title, and hands the
 * filter items to the shared adapter.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter

import android.content.Context
import android.util.AttributeSet

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityListFilterBinding

class ZooCharityListFilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr), ZooCharityListFilterItem.View {

    /**
     * Inflates with this view as the parent, so the layout's views become its children.
     */
    private val binding = ZooCharityListFilterBinding.inflate(getLayoutInflater(), this)
        private val adapter = RecyclerAdapter()

        init {
        // The row spans the full width, and its height follows its content.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

            // Rounds only the top corners, by 16dp, and fills the container with the primary
            // surface colour.
            ViewCorner.topSimpleCorner(RADIUS).also {
                it.resolve(
                    binding.zooCharityListFilterContainer,
                    ColorToken.Surface.primary.getColor(context)
                )
            }

            binding.zooCharityListFilterContainer.setPaddingOrSkip(
                DpRect(
                    top = 24.dp,
                    right = 0.dp,
                    bottom = 8.dp,
                    left = 0.dp
                )
            )

        setAdapter()
    }

        private fun setAdapter() {
        with(binding.recyclerView) {
        adapter = this@ZooCharityListFilterItemView.adapter
            // A null animator stops change animations each time bindState replaces the filter
            // list.
            itemAnimator = null
            addItemDecoration(AdaptiveSpacingItemDecoration(OFFSET_BETWEEN_FILTERS))
        }
    }

    override fun bindState(state: ZooCharityListFilterItem.State) {
        // These paddings belong to the outer view; the container keeps its fixed 24dp top and 8dp
        // bottom.
        setPaddingOrSkip(state.containerPaddings)
            setBackgroundColor(state.containerColor.getColor(context))
            binding.text.text = state.title
            adapter.bindState(state.filters)
    }

    private companion object {

        /**
         * The 8dp gap is converted to pixels once, when the companion is first initialised.
         */
        val OFFSET_BETWEEN_FILTERS = 8f.dp.toPx()
        val RADIUS = ViewDimension.Dp(16)
    }
}
