/*
 * Builds a fixed-height outlined card for the pet switcher. The constructor inflates the item
 * layout into the card, checks that the column container, switcher and title children exist, and
 * keeps them in a binding. If any of them is missing, construction fails with a
 * NullPointerException naming the first absent ID, so the layout and these lookups must be changed
 * together. After that the card sets its own size, background, stroke and corner shape from the
 * dimensions in the companion.
 */
package ru.melvilor.dmbonus.petprofile.editor.ui.switcher

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.ext.color
import ru.melvilor.dmbonus.ext.colorStateList
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.petprofile.editor.databinding.PetSwitchItemBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItemView
import ru.melvilor.dmbonus.zoo.R

class PetSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr), PetSwitchItem.Marker {


    /**
     * Set once in init. It holds the card itself plus the switcher and title children; the column
     * container is only checked for presence and is not stored.
     */
    val binding: PetSwitchItemBinding

    init {
        layoutInflater.inflate(R.layout.pet_switch_item_view, this)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.switcher_column_container
        var found: PetSwitchItemBinding? = null
        if (ViewBindings.findChildViewById(this, R.id.switcher_column_container) as LinearLayout? != null) {
            missingId = R.id.switcher_pet
            val switcherPet = ViewBindings.findChildViewById(this, R.id.switcher_pet) as SwitcherItemView?
            if (switcherPet != null) {
                missingId = R.id.switcher_title
                val switcherTitle = ViewBindings.findChildViewById(this, R.id.switcher_title) as DmTextView?
                if (switcherTitle != null) {
                    found = PetSwitchItemBinding(this, switcherPet, switcherTitle)
                }
            }
        }
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )

        // Full width and the item height from the companion, set on the card itself during
        // construction.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, itemHeight)
        setCardBackgroundColor(color(R.color.primary_light4))
        setStrokeColor(colorStateList(R.color.border_primary_light, this))
        // Qualified with the class name so the right side reads the companion value; written bare
        // inside the card, strokeWidth would refer to the card's own property being assigned.
        strokeWidth = PetSwitchItemView.strokeWidth
        cardElevation = 0f
        radius = cornerRadius
    }

    /**
     * Pixel sizes converted once from dp through Dimens; cornerRadius is turned into a Float
     * because the card radius takes a float.
     */
    companion object {
        val itemHeight = Dimens.dp(60)
        val strokeWidth = Dimens.dp(1.5f)
        val cornerRadius = Dimens.dp(12).toFloat()
    }

}
