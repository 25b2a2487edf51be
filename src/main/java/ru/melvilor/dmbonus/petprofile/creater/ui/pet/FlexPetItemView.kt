/*
 * Renders one selectable pet-type tile and forwards taps to the bound state's callback. bindState
 * stores the state and applies its paddings as margins. It then styles the background, pet image
 * and name from the PetTypeModel; selection only changes the background image and the stroke.
 * Rebinding overwrites every setting it touches, so a reused view does not keep a previous type's
 * layout.
 */
package ru.melvilor.dmbonus.petprofile.creater.ui.pet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.domain.petprofile.model.PetTypeModel
import ru.melvilor.dmbonus.ext.layoutGravity
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.margin
import ru.melvilor.dmbonus.ext.resolveColor
import ru.melvilor.dmbonus.ext.setMargin
import ru.melvilor.dmbonus.petprofile.creater.databinding.FlexPetItemBinding
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.Paddings
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dpToPx

internal class FlexPetItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's children attach here at construction.
     */
    val binding = FlexPetItemBinding.inflate(layoutInflater, this)

    lateinit var state: FlexPetItem.State

    init {
        setOnClickListener {
            // Taps before the first bindState are ignored, since reading an uninitialized lateinit
            // would throw.
            if (::state.isInitialized) {
                state.onClick?.invoke(state)
            }
        }
    }

    fun bindState(state: FlexPetItem.State) {
        this@FlexPetItemView.state = state
        margin(state.paddings)
        with(binding) {
            with(petBgr) {
                val modelTypePet = state.petTypeModel
                if (state.isSelected) {
                    petContainerImage.strokeColor =
                        modelTypePet.selectedStrokeColorResId.resolveColor(this@FlexPetItemView)
                    petContainerImage.strokeWidth = 3.dpToPx()
                    setImageResource(modelTypePet.selectedBgrResId)
                } else {
                    // Zero width hides the stroke; its color is left as it was.
                    petContainerImage.strokeWidth = 0.dpToPx()
                    setImageResource(modelTypePet.unselectedBgrResId)
                }
            }
            with(binding.petIv) {
                val margin = 5.dpToPx()
                val modelTypePet = state.petTypeModel
                updateLayoutParams {
                    // The bottom margin is reset first so that a type needing none does not
                    // inherit the -5dp of an earlier bind.
                    this@with.setMargin(bottom = 0)
                    val gravity = when (modelTypePet) {
                        PetTypeModel.OTHER -> Gravity.BOTTOM or Gravity.END
                        PetTypeModel.REPTILE -> Gravity.BOTTOM or Gravity.START
                        else -> {
                            // Every type except OTHER and REPTILE is centered and overlaps the
                            // bottom edge by 5dp.
                            this@with.setMargin(bottom = -margin)
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        }
                    }
                    layoutGravity(gravity, this@with)
                }
                setImageResource(modelTypePet.imgResId)
            }
            with(binding.petNameTv) {
                // The name comes from the type code's string resource, centered in a fixed text
                // style.
                DmTextItem.State(
                    id = "pet_item_id",
                    text = context.getString(state.petTypeModel.code.nameResId),
                    style = R.style.Regular_100_Black,
                    gravity = Gravity.CENTER,
                    margin = Paddings.textItem
                ).also { bindState(it) }
            }
        }
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
