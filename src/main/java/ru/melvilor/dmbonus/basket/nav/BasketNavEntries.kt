/*
 * Registers four basket screens with navigation by pairing each global action id with its
 * destination id and the class to show there. Every entry uses DialogType, so all four
 * destinations are typed as dialogs rather than full screens. Each action id here is one that
 * BasketNavigationImpl passes to navigateWithArgs, so the two lists must be kept in step when a
 * screen is added or removed.
 */
package ru.melvilor.dmbonus.basket.nav

import ru.melvilor.dmbonus.basket.presentation.BonusCantWriteAllDialog
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.DeepDiscountOfferBottomSheet
import ru.melvilor.dmbonus.basket.presentation.promocode.PromoCodeNotCompatibleBottomSheet
import ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class BasketNavEntries : NavDestinationSource {
    /**
     * Builds a fresh list on every call, with one entry per dialog class.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_promo_code_not_compatible_bottom_sheet,
            destinationId = R.id.global_promo_code_not_compatible_bottom_sheet,
            type = DmNavDestination.Type.DialogType(PromoCodeNotCompatibleBottomSheet::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_universal_info,
            destinationId = R.id.global_universal_info,
            type = DmNavDestination.Type.DialogType(UniversalInfoFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_deep_discount_offer,
            destinationId = R.id.global_deep_discount_offer,
            type = DmNavDestination.Type.DialogType(DeepDiscountOfferBottomSheet::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_bonus_cant_write_all_dialog,
            destinationId = R.id.global_bonus_cant_write_all_dialog,
            type = DmNavDestination.Type.DialogType(BonusCantWriteAllDialog::class)
        )
    )
}
