/*
 * Builds the holiday promotion row as a vertical LinearLayout from an inflated layout and fills it
 * from PetsHolidayItem.State. Construction inflates the layout, checks that the required children
 * exist and builds the binding by hand. bindState must run after construction, and only then do
 * the two text rows show content. Each bind pushes a fresh DmTextItem.State to both rows, so the
 * view keeps no state of its own between binds.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.viewbinding.ViewBindings

import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petprofile.api.databinding.PetsHolidayBinding

class PetsHolidayItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr), PetsHolidayItem.View {

    private val binding: PetsHolidayBinding

    init {
        // The layout is inflated into this view, so its children become direct descendants that
        // the lookups below can find.
        getLayoutInflater().inflate(R.layout.petprofile_pets_holiday_view, this)
        // Every child view of the layout is required; a missing one is reported by its resource name
        ViewBindings.findChildViewById<ImageView>(this, R.id.pets_holiday_art)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pets_holiday_art))
        val descriptionView = ViewBindings.findChildViewById<DmTextItemView>(this, R.id.pets_holiday_description)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pets_holiday_description))
        val termsOfPromotionsView = ViewBindings.findChildViewById<DmTextItemView>(this, R.id.pets_holiday_terms_of_promotions)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pets_holiday_terms_of_promotions))
        // The binding is built by hand from this root and the two text views, and bindState
        // reaches both rows only through it.
        binding = PetsHolidayBinding(this, descriptionView, termsOfPromotionsView)

        // The view sets its own size, so it spans the parent's width and wraps its height even
        // when it is created in code with no LayoutParams.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setBackgroundResource(R.color.base_light4)
    }

    override fun bindState(state: PetsHolidayItem.State) {
        // The outer padding comes from a shared preset and is applied again on each bind, not once
        // in init.
        setPaddingOrSkip(DpRectPresets.presetRect034)
        with(binding) {
            // The description row has only a 32 dp top inset. It takes the Spanned text as is, so
            // any styling in its spans is kept.
            firstItem.bindState(DmTextItem.State(
                id = "pets_holiday_description_id",
                appearance = R.style.Regular_100_BaseDark,
                padding = DpRect(Dp(0f), Dp(32f), Dp(0f), Dp(0f)),
                spannedText = state.descriptionSpanned
            ))
            // The terms row shows plain text and gets the state's callback as its click, so a tap
            // on it calls onClickTermsOfPromotions. Each row has a fixed id because the view holds
            // exactly one of each.
            secondItem.bindState(DmTextItem.State(
                id = "pets_holiday_terms_of_promotions_id",
                text = state.termsOfPromotionsText,
                appearance = R.style.Bold_100B_Primary,
                padding = DpRectPresets.presetRect025,
                click = state.onClickTermsOfPromotions
            ))
        }
    }
}
