/*
 * Supplies the cabinet's navigation table as a NavDestinationSource. Each DmNavDestination pairs
 * an action id with the destination id it leads to and names the screen class shown there. It also
 * says whether that screen is hosted as a dialog or as a full fragment. The ids come from the
 * app's R class, and CabinetNavigator in this package fires these action ids to open the screens,
 * so both sides must name the same ids.
 */
package ru.melvilor.dmbonus.cabinet.nav

import ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardFragment
import ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusAddInputFragment
import ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.BonusAddCantFragment
import ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeleteFragment
import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusFragment
import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusFragment2
import ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.OperationFragment
import ru.melvilor.dmbonus.cabinet.presentation.bonus.about.AboutBonusCardFragment
import ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingBottomSheet
import ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditUserAddressFragment
import ru.melvilor.dmbonus.cabinet.presentation.family.FamilyFragment
import ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.DeleteWarningScreenFragment
import ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeDialog
import ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyFragment
import ru.melvilor.dmbonus.cabinet.presentation.feedback.FeedbackFragment
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.AddGiftCardScreen
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardBarcodeFragment
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardFragment
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardInfoBottomSheetFragment
import ru.melvilor.dmbonus.cabinet.presentation.list.CabinetAddressesFragment
import ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsContainerFragment
import ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

/**
 * The table lists 23 entries: 11 use DialogType (bottom sheets and dialogs such as
 * OperationFragment or GiftCardInfoBottomSheetFragment) and 12 use FragmentType (full screens such
 * as FamilyFragment or BankCardFragment). CabinetBonusFragment is registered twice, under
 * global_cabinet_bonus_new and global_cabinet_bonus_new2, while global_cabinet_bonus opens
 * CabinetBonusFragment2, so the three bonus ids do not all lead to the same class. Only the last
 * entry, the payment binding sheet, sets animation to Animation.None; every other entry keeps
 * DmNavDestination's default animation.
 */
class CabinetDestinations : NavDestinationSource {

    /**
     * Expression body, so each call builds and returns a new list. Most pairs follow the action_X
     * to X naming, but some do not: action_global_user_rating leads to userRatingFragment, and
     * action_gift_cards leads to global_gift_card. A worked path: CabinetNavigator.showUserRating
     * fires action_global_user_rating with a "USER_RATING" bundle, which resolves here to
     * userRatingFragment and opens UserRatingFragment as a dialog. To add a screen, add an entry
     * here with both ids defined in R, then navigate by its action id.
     */
    override fun getDestinations() = listOf(
        DmNavDestination(
            actionId = R.id.action_global_open_loylty_card_operation,
            destinationId = R.id.global_open_loylty_card_operation,
            type = DmNavDestination.Type.DialogType(OperationFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_about_bonus_card,
            destinationId = R.id.about_bonus_card,
            type = DmNavDestination.Type.DialogType(AboutBonusCardFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_bonus_add,
            destinationId = R.id.global_cabinet_bonus_add,
            type = DmNavDestination.Type.DialogType(BonusAddInputFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_bonus_add_cant,
            destinationId = R.id.global_cabinet_bonus_add_cant,
            type = DmNavDestination.Type.FragmentType(BonusAddCantFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_feedback_bottom_sheet,
            destinationId = R.id.global_feedback_bottom_sheet,
            type = DmNavDestination.Type.DialogType(FeedbackFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_bonus,
            destinationId = R.id.global_cabinet_bonus,
            type = DmNavDestination.Type.FragmentType(CabinetBonusFragment2::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_bonus_new,
            destinationId = R.id.global_cabinet_bonus_new,
            type = DmNavDestination.Type.FragmentType(CabinetBonusFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_user_rating,
            destinationId = R.id.userRatingFragment,
            type = DmNavDestination.Type.DialogType(UserRatingFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_bonus_new2,
            destinationId = R.id.global_cabinet_bonus_new2,
            type = DmNavDestination.Type.FragmentType(CabinetBonusFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_reviews,
            destinationId = R.id.global_cabinet_reviews,
            type = DmNavDestination.Type.FragmentType(ReviewsContainerFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_family,
            destinationId = R.id.global_cabinet_family,
            type = DmNavDestination.Type.FragmentType(FamilyFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_bank_cards,
            destinationId = R.id.global_cabinet_bank_cards,
            type = DmNavDestination.Type.FragmentType(BankCardFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_addresses,
            destinationId = R.id.global_cabinet_addresses,
            type = DmNavDestination.Type.FragmentType(CabinetAddressesFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_cabinet_delete_bonus,
            destinationId = R.id.global_cabinet_delete_bonus,
            type = DmNavDestination.Type.FragmentType(BonusDeleteFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_edit_user_address,
            destinationId = R.id.global_edit_user_address,
            type = DmNavDestination.Type.FragmentType(EditUserAddressFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_add_what_is_family_profile_dialog,
            destinationId = R.id.global_add_what_is_family_profile_dialog,
            type = DmNavDestination.Type.DialogType(WhatIsFamilyFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_invite_freeze_family_profile_dialog,
            destinationId = R.id.global_invite_freeze_family_profile_dialog,
            type = DmNavDestination.Type.DialogType(InviteFreezeDialog::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_delete_warning_family_profile_dialog,
            destinationId = R.id.global_delete_warning_family_profile_dialog,
            type = DmNavDestination.Type.DialogType(DeleteWarningScreenFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_gift_cards,
            destinationId = R.id.global_gift_card,
            type = DmNavDestination.Type.FragmentType(GiftCardFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_add_gift_card,
            destinationId = R.id.global_add_gift_card,
            type = DmNavDestination.Type.DialogType(AddGiftCardScreen::class)
        ),
        DmNavDestination(
            actionId = R.id.action_gift_card_show_barcode,
            destinationId = R.id.global_gift_card_show_barcode,
            type = DmNavDestination.Type.FragmentType(GiftCardBarcodeFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_gift_card_info,
            destinationId = R.id.global_gift_card_info,
            type = DmNavDestination.Type.DialogType(GiftCardInfoBottomSheetFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_choose_new_payment_binding,
            destinationId = R.id.global_choose_new_payment_binding,
            type = DmNavDestination.Type.DialogType(ChooseNewPaymentBindingBottomSheet::class),
            animation = DmNavDestination.Animation.None
        ),
    )
}
