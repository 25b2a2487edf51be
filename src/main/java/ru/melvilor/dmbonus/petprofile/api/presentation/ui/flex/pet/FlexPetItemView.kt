/*
 * Renders one pet tile as a vertical LinearLayout holding an inflated name text and a photo image.
 * bindState stores the state, applies its paddings, title and image, then rounds the photo's
 * corners, passing the background color in both cases. It adds a stroke in the state's stroke
 * color only when the tile is selected.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.petprofile.api.databinding.FlexPetItemBinding

class FlexPetItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FlexPetItem.View {

	companion object {
		private val radius = ViewDimension.Dp(16)
		private val strokeWidth = ViewDimension.Dp(3)
	}

	private val binding = FlexPetItemBinding.inflate(getLayoutInflater(), this)
	private var state: FlexPetItem.State? = null

	init {
		orientation = VERTICAL
		// The listener reads the latest bound state at click time. It does nothing before the
		// first bindState or when onClick is null, and otherwise hands the current state to the
		// callback.
		setOnClickListener { state?.let { it.onClick?.invoke(it) } }
	}

	override fun bindState(state: FlexPetItem.State) {
		this.state = state

		setPaddingOrSkip(state.paddings)
		binding.nameText.text = state.title
		binding.photoImage.load(state.image)
		val color = state.backgroundColor.getColor(context)

		when {
			state.isSelected -> {
				ViewCorner.allBorderSimpleCorner(radius, strokeWidth, state.strokeColor)
					.resolve(binding.photoImage, color)
			}
			else -> {
				ViewCorner.allSimpleCorner(radius).resolve(binding.photoImage, color)
			}
		}
	}
}
