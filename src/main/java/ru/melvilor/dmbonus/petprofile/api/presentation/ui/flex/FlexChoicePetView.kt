/*
 * Builds a wrapping flex grid of pet tiles from rows of pet states. bindState clears the children,
 * then for each row picks a width share and a fixed height: the first row gets half width and the
 * tall height, and every later row gets a third and the short height. Each item gets a padding
 * chosen by its row and column, and is added as a FlexPetItemView bound to a copy that carries
 * that padding. Line breaks come from wrapping on those width shares, not from the row lists
 * themselves.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex

import android.content.Context
import android.util.AttributeSet

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class FlexChoicePetView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr), FlexChoicePetItem.View {

	/**
	 * These are fractions for flexBasisPercent, which FlexboxLayout reads as 0..1 of the parent
	 * width. HALF_PERCENT is 0.5, so two tiles fit on a line, and THIRD_PERCENT is about 0.333, so
	 * three fit. ONE_PERCENT is 1 and serves as the shrink factor.
	 */
	private companion object {
		const val ZERO = 0f

		const val ONE_PERCENT = ZERO + 1f
		const val HALF_PERCENT = ONE_PERCENT / 2
		const val THIRD_PERCENT = ZERO + 1f / 3

		val HEIGHT_BIG_ITEM = Dp(248f)
		val HEIGHT_SMALL_ITEM = Dp(142f)
	}

	init {
		layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
		dividerDrawableHorizontal = getDrawableCompat(R.drawable.petprofile_divider_flex_horizontal, this)
		showDividerHorizontal = SHOW_DIVIDER_MIDDLE or SHOW_DIVIDER_END
		alignItems = AlignItems.STRETCH
		flexDirection = FlexDirection.ROW
		flexWrap = FlexWrap.WRAP
		justifyContent = JustifyContent.CENTER
	}

	/**
	 * The basis percent overrides the wrap-content width, the height is fixed in pixels, and a
	 * grow of zero keeps a short last line from widening its tiles.
	 */
	private fun addPetItemView(paddings: DpRect, percent: Float, height: Dp, item: FlexPetItem.State) {
		addView(
			FlexPetItemView(context).apply {
				this.layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, height.toPx()).also {
					it.flexBasisPercent = percent
					it.flexGrow = ZERO
					it.flexShrink = ONE_PERCENT
					it.alignSelf = AlignSelf.AUTO
				}
				bindState(
					item.copy(
						paddings = paddings,
					)
				)
			}
		)
	}

	override fun bindState(state: FlexChoicePetItem.State) {
		removeAllViews()
		state.items.forEachIndexed { index1, row ->
			val percent = if (index1 == 0) HALF_PERCENT else THIRD_PERCENT
			val height = if (index1 == 0) HEIGHT_BIG_ITEM else HEIGHT_SMALL_ITEM

			row.forEachIndexed { index2, item ->
				val paddings = when {
					index1 == 0 && index2 == 0 -> DpRectPresets.presetRect082
					index1 == 0 && index2 == 1 -> DpRectPresets.presetRect083

					index1 == 1 && index2 == 0 -> DpRectPresets.presetRect082
					index1 == 1 && index2 == 1 -> DpRectPresets.presetRect093
					index1 == 1 && index2 == 2 -> DpRectPresets.presetRect083

					index1 == 2 && index2 == 0 -> DpRectPresets.presetRect084
					index1 == 2 && index2 == 1 -> DpRectPresets.presetRect085

					else -> DpRectPresets.presetRect111
				}
				addPetItemView(paddings = paddings, percent = percent, height = height, item = item)
			}
		}
	}
}
