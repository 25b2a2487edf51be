/*
 * Gates checkout actions while an order-confirmation wait is pending. runIfAllowed runs the action
 * and returns true when snackbarPending is false. Otherwise it shows an error snackbar with the
 * wait message and returns false without running the action.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderWaitSnackbarGuard(
    private val nav: AppNavigator,
    private val resManager: ResourceProvider,
    private val dmSnackbarArgsMapper: ErrorSnackbarArgsFactory
) {
    /**
     * Never written in this class: callers set it, and isActive and runIfAllowed only read it.
     */
    var snackbarPending = false

    /** Actions are allowed (runIfAllowed runs them): no wait snackbar is pending. */
    val isActive: Boolean
        get() = !snackbarPending

    fun runIfAllowed(action: () -> Any?): Boolean = if (!snackbarPending) {
        true.also {
            action()
        }
    } else {
        false.also {
            nav.showDmSnackbar(
                dmSnackbarArgsMapper.createErrorSnackbarArgs(
                    resManager.getString(R.string.order_confirmation_wait_order)
                )
            )
        }
    }
}
