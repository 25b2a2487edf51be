/*
 * Registers the order-detail feature's screens with the app's navigation. getDestinations returns
 * a fixed list of ten DmNavDestination entries, and each entry binds an action id and a
 * destination id from the shared R class to one screen class. Six dialog and bottom-sheet classes
 * are wrapped as DialogType and four fragment classes as FragmentType. OrderDetailNavigatorImpl
 * navigates only by action ids that appear in this list, so the two files must change together.
 */
package ru.melvilor.dmbonus.orderdetail.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertFragment
import ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.OrderActionBottomSheet
import ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.OrderConfirmingCancellationBottomSheet
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailFragment
import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayFragment
import ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.OrderReturnConditionsBottomSheet
import ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.PickupProlongationBottomSheet
import ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsFragment
import ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationFragment
import ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoFragment
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state and takes no constructor arguments, so any instance returns the same set of
 * entries.
 */
class OrderDetailNavGraph : NavDestinationSource {

    /**
     * Builds a new list with listOf on every call rather than caching one, so callers each get
     * their own list instance.
     */
    override fun getDestinations(): List<DmNavDestination> {
        // The ids cannot be derived from each other by name. Most pairs follow an action_global_X
        // to global_X pattern, but the pay-dialog and return-conditions actions carry an order_
        // prefix instead of global_. The orders action maps to global_root_orders, and the
        // confirming-cancellation action's name differs from its destination's name. Only the
        // return-conditions entry sets animation, to Animation.None; the other nine leave it at
        // DmNavDestination's default.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_order_native_pay_dialog,
                destinationId = R.id.global_order_native_pay_dialog,
                type = DmNavDestination.Type.DialogType(OrderPayFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_express_pickup_in_one_day_prolongation_bottom_sheet,
                destinationId = R.id.global_express_pickup_in_one_day_prolongation_bottom_sheet,
                type = DmNavDestination.Type.DialogType(PickupProlongationBottomSheet::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_orders,
                destinationId = R.id.global_root_orders,
                type = DmNavDestination.Type.FragmentType(OrderDetailFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_cancellation_reasons,
                destinationId = R.id.global_cancellation_reasons,
                type = DmNavDestination.Type.FragmentType(ReasonOrderCancellationFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_cancel_order_alert,
                destinationId = R.id.global_cancel_order_alert,
                type = DmNavDestination.Type.DialogType(CancelOrderAlertFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_confirming_cancellation_order_bottom_sheet,
                destinationId = R.id.global_confirming_cancellation_bottom_sheet,
                type = DmNavDestination.Type.DialogType(OrderConfirmingCancellationBottomSheet::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_order_survey,
                destinationId = R.id.global_order_survey,
                type = DmNavDestination.Type.FragmentType(OrderProblemsFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_splash_screen_info,
                destinationId = R.id.global_splash_screen_info,
                type = DmNavDestination.Type.FragmentType(SplashScreenInfoFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_order_return_conditions_dialog,
                destinationId = R.id.order_return_conditions_dialog,
                type = DmNavDestination.Type.DialogType(OrderReturnConditionsBottomSheet::class),
                animation = DmNavDestination.Animation.None
            ),
            DmNavDestination(
                actionId = R.id.action_global_order_actions,
                destinationId = R.id.global_order_actions,
                type = DmNavDestination.Type.DialogType(OrderActionBottomSheet::class)
            )
        )
    }

}
