/*
 * Builds UI item states for the pet list screen: the add-pet button, the promotion terms text, and
 * a background drawable chosen per pet type. Strings come from the injected ResourceProvider. The
 * isTransparent flag taken by both builders switches their colours, padding and text style
 * together, so passing the same value to each keeps the two items visually consistent.
 * PetListItems bundles the two optional items, with EMPTY holding neither.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import android.view.Gravity
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.BirthdayBannerMapper
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetProtectionStateMapper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PetListMapper(
    val resManager: ResourceProvider,
    val bannerMapper: BirthdayBannerMapper,
    val petProtectionAndVaccinationMapper: PetProtectionStateMapper,
) {

    /**
     * Holds the button and terms items for the screen; a null field stands for an item that is
     * absent.
     */
    class PetListItems(
        val button: ButtonItem.State?,
        val terms: DmTextItem.State?
    ) {
        companion object {
            /**
             * Shared instance with both items null, usable as the starting value before either
             * item is built.
             */
            val EMPTY = PetListItems(
                button = null,
                terms = null
            )
        }
    }

    /**
     * DateFormatFactory is passed to lazy as the initializer, so it runs once, on the first read
     * of value, and the result is cached from then on; lazy uses synchronized initialization by
     * default.
     */
    val lazyDefaults = lazy(DateFormatFactory())

    /**
     * The when is exhaustive over PetType, so adding an enum constant stops compilation until it
     * is mapped here. Several types share a drawable: DOG and OTHER use the secondary background,
     * and CAT and BIRD both use the yellow one.
     */
    fun getPetIconBackground(petCodeModel: PetType): Int {
        return when (petCodeModel) {
            PetType.DOG -> R.drawable.petlist_pet_icon_secondary_background
            PetType.CAT -> R.drawable.petlist_pet_icon_yellow_background
            PetType.REPTILE -> R.drawable.petlist_pet_icon_green_background
            PetType.FISH -> R.drawable.petlist_pet_icon_blue_background
            PetType.RODENT -> R.drawable.petlist_pet_icon_pink_background
            PetType.BIRD -> R.drawable.petlist_pet_icon_yellow_background
            PetType.OTHER ->  R.drawable.petlist_pet_icon_secondary_background
        }
    }

    /**
     * The id is fixed, so every call yields a state with the same id, and onClick later receives
     * this button's own state. With isTransparent true the container background is the transparent
     * token; with false it is the primary surface colour.
     */
    fun createAddPetButton(
        onClick: (ButtonItem.State) -> Unit,
        paddings: DpRect,
        isTransparent: Boolean
    ): ButtonItem.State {
        return ButtonItem.State(
            id = "pet_list_add",
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(R.string.pets_list_more_add_pet),
            onClick = onClick,
            kind = ButtonItem.Kind.MAIN,
            dmPadding = paddings,
            width = ViewDimension.MatchParent,
            containerBackgroundColor = if (isTransparent) ColorToken.transparent else ColorToken.Surface.primary,
        )
    }

    /**
     * amount is substituted into the formatted terms string. isTransparent true picks
     * presetRect046 padding, colorTransparent text and the bold style; false picks presetRect033,
     * base_light4 text and the regular style.
     */
    fun createTermsOfPromotionsText(
        amount: String,
        isTransparent: Boolean,
        onClickTermsOfPromotions: () -> Unit
    ): DmTextItem.State {
        return DmTextItem.State(
            id = "terms_of_promotions_text_id",
            text = resManager.getFormattedString(R.string.pets_list_terms_of_promotions_button, amount),
            padding = if (isTransparent) DpRectPresets.presetRect046 else DpRectPresets.presetRect033,
            gravity = Gravity.CENTER,
            textColor = ColorValue.Res(if (isTransparent) R.color.colorTransparent else R.color.base_light4),
            appearance = if (isTransparent) R.style.Bold_70B_Primary else R.style.Regular_70_Primary,
            click = onClickTermsOfPromotions
        )
    }

}
