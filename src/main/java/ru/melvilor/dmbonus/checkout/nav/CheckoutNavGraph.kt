/*
 * Declares the checkout module's navigation destinations. Each DmNavDestination ties an action id
 * to the destination id it lands on and to the fragment or dialog class shown there.
 * CheckoutNavigator navigates only by action ids, so every action it uses needs a matching entry
 * here. Each target class must also read the bundle keys that the navigator puts in. Entries that
 * omit animation take the constructor's default value. Both checkout actions point at the same
 * destination id, global_basket_checkout, so they open the same CheckoutFragment destination and
 * differ only in animation.
 */
package ru.melvilor.dmbonus.checkout.nav

import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionPaymentFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableBottomSheet
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalBottomSheet
import ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogBottomSheet
import ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationBottomSheet
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state and takes no constructor arguments. getDestinations has an expression body, so
 * each call builds and returns a new list of thirteen entries. A new checkout screen needs its own
 * entry here. Its actionId and destinationId must both exist among the R ids, and its type must be
 * FragmentType or DialogType to match how the class is hosted.
 */
class CheckoutNavGraph : NavDestinationSource {
    /**
     * Dialog entries are the goods list, pickup and courier intervals, new-store confirmation,
     * cash-unavailable and donation info; all others are Screen. Only new-store confirmation,
     * cash-unavailable and donation info set Animation.None; checkout's second action
     * (without_animation) sets Animation.Empty. For action_cart_error the fragment id
     * carries a global_ prefix that the action id lacks.
     */
    override fun getDestinations() = listOf(
        DmNavDestination(
            actionId = R.id.action_global_open_dolyame_payment_info,
            destinationId = R.id.global_open_dolyame_payment_info,
            type = DmNavDestination.Type.FragmentType(DolyamePaymentInfoFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_open_mokka_payment_info,
            destinationId = R.id.global_open_mokka_payment_info,
            type = DmNavDestination.Type.FragmentType(MokkaPaymentInfoFragment::class),
        ),
        DmNavDestination(
            actionId = R.id.action_global_open_vanta_payment_info,
            destinationId = R.id.global_open_vanta_payment_info,
            type = DmNavDestination.Type.FragmentType(VantaPaymentInfoFragment::class),
        ),
        DmNavDestination(
            actionId = R.id.action_global_basket_goods_list_dialog,
            destinationId = R.id.global_basket_goods_list_dialog,
            type = DmNavDestination.Type.DialogType(GoodsListDialogBottomSheet::class),
        ),
        DmNavDestination(
            actionId = R.id.action_global_bank_selection_payment,
            destinationId = R.id.global_bank_selection_payment,
            type = DmNavDestination.Type.FragmentType(BankSelectionPaymentFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_basket_checkout,
            destinationId = R.id.global_basket_checkout,
            type = DmNavDestination.Type.FragmentType(CheckoutFragment::class),
        ),
        DmNavDestination(
            actionId = R.id.action_global_basket_checkout_without_animation,
            destinationId = R.id.global_basket_checkout,
            type = DmNavDestination.Type.FragmentType(CheckoutFragment::class),
            animation = DmNavDestination.Animation.Empty
        ),
        DmNavDestination(
            actionId = R.id.action_global_choose_pickup_interval,
            destinationId = R.id.global_choose_pickup_interval,
            type = DmNavDestination.Type.DialogType(PickupIntervalsFragment::class),
        ),
        DmNavDestination(
            actionId = R.id.action_new_store_confirmation_dialog,
            destinationId = R.id.new_store_confirmation_dialog,
            type = DmNavDestination.Type.DialogType(NewStoreConfirmationBottomSheet::class),
            animation = DmNavDestination.Animation.None
        ),
        DmNavDestination(
            actionId = R.id.action_cart_cash_unavailable_dialog,
            destinationId = R.id.cart_cash_unavailable_dialog,
            type = DmNavDestination.Type.DialogType(CartCashUnavailableBottomSheet::class),
            animation = DmNavDestination.Animation.None
        ),
        DmNavDestination(
            actionId = R.id.action_checkout_donation_info_dialog,
            destinationId = R.id.checkout_donation_info_dialog,
            type = DmNavDestination.Type.DialogType(CheckoutDonationInfoFragment::class),
            animation = DmNavDestination.Animation.None
        ),
        DmNavDestination(
            actionId = R.id.action_global_choose_courier_delivery_interval,
            destinationId = R.id.global_choose_courier_delivery_interval,
            type = DmNavDestination.Type.DialogType(CourierDeliveryIntervalBottomSheet::class),
        ),
        DmNavDestination(
            actionId = R.id.action_cart_error,
            destinationId = R.id.global_cart_error,
            type = DmNavDestination.Type.FragmentType(CartErrorFragment::class),
        ),
    )
}
