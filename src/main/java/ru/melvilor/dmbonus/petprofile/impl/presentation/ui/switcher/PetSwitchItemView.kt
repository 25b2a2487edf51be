/*
 * Renders a PetSwitchItem.State as a fixed-height card that holds a title and a switch. The card's
 * size, colours, stroke, corner radius and elevation are set once, in init. bindState only sets
 * the title text, passes the nested switch state on and applies the optional modifier, so it can
 * be called again for each new state.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petprofile.impl.databinding.PetSwitchBinding

class PetSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PetSwitchItem.View {

    private companion object {
        /**
         * These values are converted to pixels once, when the companion is first used. The card
         * height stays at 60 dp whatever its content.
         */
        val HEIGHT = 60.dp.dpToPx()
        val STROKE_WIDTH = 1.5.dp.dpToPx()
        /**
         * The card's radius property needs a Float, so the converted value is turned into one
         * here.
         */
        val RADIUS = 12f.dp.dpToPx().toFloat()

        const val CARD_ELEVATION = 0f
    }

    private val defaultLayoutParams by lazy { DefaultViewModifierParams() }

    private val binding: PetSwitchBinding

    init {
        getLayoutInflater()
            .inflate(R.layout.petprofile_pet_switch_item_view, this)

        binding = PetSwitchBinding.bind(this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Replaces the size the inflated layout gave the card: it fills the width and keeps the
        // fixed height.
        binding.switcherCardView.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, HEIGHT)
        with(binding.switcherCardView) {
            setCardBackgroundColor(ColorToken.Primary.light4.getColor(context))
            setStrokeColor(ContextCompat.getColorStateList(this.context, R.color.border_special_brand))
            strokeWidth = STROKE_WIDTH
            cardElevation = CARD_ELEVATION
            radius = RADIUS
        }
    }

    override fun bindState(state: PetSwitchItem.State) {
        with(binding) {
            switcherTitle.text = state.label
            switcherPet.bindState(state.switcherState)
            // When modifier is null the call is skipped, so the lazy default params are never
            // created.
            state.modifier?.resolve(this@PetSwitchItemView, defaultLayoutParams)
        }
    }
}
