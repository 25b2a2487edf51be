/*
 * A FrameLayout that inflates its layout into itself and styles the gender card once at
 * construction. After that it only forwards bound state. bindState passes each radio state to its
 * matching child view and applies the optional modifier, so one instance can be rebound to new
 * states.
 */
package ru.melvilor.dmbonus.cabinet.common.ui.gender

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.cabinet.common.databinding.CabinetGenderItemViewBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class CabinetGenderItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CabinetGenderItem.View {

	/**
	 * Inflating with this as the parent attaches the layout directly to this FrameLayout.
	 */
	private val binding = CabinetGenderItemViewBinding.inflate(getLayoutInflater(), this)

	/**
	 * Created only on the first bind that carries a modifier.
	 */
	private val defaultLayoutParams by lazy {
		DefaultViewModifierParams()
	}

	init {
		// Full width and content height by default; a modifier resolved in bindState may change
		// this later.
		layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
		binding.petGenderCardView.apply {
			setCardBackgroundColor(ColorToken.Primary.light4.getColor(context))
			setStrokeColor(ContextCompat.getColorStateList(this.context, R.color.border_special_brand))
			cardElevation = 0f
			// Dp values are turned into pixels for the current display; the radius needs a float
			// and the stroke width an int.
			radius = Dp(12f).toPx().toFloat()
			strokeWidth = Dp(1.5f).toPx()
		}
	}

	override fun bindState(state: CabinetGenderItem.State) {
		binding.boyRbGender.bindState(state.boyRadioItemState)
		binding.girlRbGender.bindState(state.girlRadioItemState)
		// A null modifier leaves the layout exactly as set in init.
		state.modifier?.let { it.resolve(this, defaultLayoutParams) }
	}
	
}
