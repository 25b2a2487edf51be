/*
 * Shows a vertical holiday-promotion block made of an art image, a description and a
 * promotion-terms link. The constructor inflates the layout and verifies that all three children
 * exist, throwing a NullPointerException that names the first missing ID. It then sets full width,
 * wrap height, vertical order and a light background. bind must be called after construction to
 * fill the two text items from a PetsHolidayItem.State; the art image is only checked and is not
 * touched by bind.
 */
package ru.melvilor.dmbonus.petprofile.holiday.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.unit.i
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.applyDimension
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.petprofile.holiday.databinding.PetsHolidayItemBinding
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.Utils
import ru.melvilor.dmbonus.zoo.R

internal class PetsHolidayItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds only the two text items; the art image is checked in init but not stored.
     */
    val binding: PetsHolidayItemBinding

    init {
        layoutInflater.inflate(R.layout.pets_holiday_view, this)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.pets_holiday_art
        var found: PetsHolidayItemBinding? = null
        if (ViewBindings.findChildViewById(this, R.id.pets_holiday_art) as ImageView? != null) {
            missingId = R.id.pets_holiday_description
            val petsHolidayDescription = ViewBindings.findChildViewById(this, R.id.pets_holiday_description) as DmTextItemView?
            if (petsHolidayDescription != null) {
                missingId = R.id.pets_holiday_terms_of_promotions
                val petsHolidayTerms = ViewBindings.findChildViewById(this, R.id.pets_holiday_terms_of_promotions) as DmTextItemView?
                if (petsHolidayTerms != null) {
                    found = PetsHolidayItemBinding(this, petsHolidayDescription, petsHolidayTerms)
                }
            }
        }
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setBackgroundResource(R.color.baselight5)
    }

    /**
     * Can be called again for a new state: each call reapplies the default paddings and passes
     * newly built states to both text items.
     */
    fun bind(state: PetsHolidayItem.State) {
        applyDimension(Utils.defaultPaddings)

        binding.run {
            // The description takes spanned text. The terms take plain text plus a deep link, so a
            // tap follows state.onClickTermsOfPromotions.
            petsHolidayDescription.bindState(
                DmTextItem.State(
                    id = "pets_holiday_description_id",
                    textStyleId = R.style.Regular_100_Black,
                    margin = i(0f, 32f, 0f, 0f),
                    textSpanned = state.descriptionSpanned
                )
            )

            // Each item's state carries its own fixed id. The terms use the shared default
            // margins, while the description's margin is built separately above.
            petsHolidayTerms.bindState(
                DmTextItem.State(
                    id = "pets_holiday_terms_of_promotions_id",
                    text = state.termsOfPromotionsText,
                    textStyleId = R.style.Bold_100B_Primary,
                    deepLink = state.onClickTermsOfPromotions,
                    margin = Utils.defaultMargins
                )
            )
        }
    }
}
