/*
 * Carries the injected Navigator that the promo code bottom sheet's button uses, and holds no
 * other state.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.newpersonalpromocodebottomsheet

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator

class NewPersonalPromoCodeBottomSheetViewModel(
    val navigation: Navigator
) : BaseViewModel()
