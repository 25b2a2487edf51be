/*
 * Declares one call that hands a basket action, picked by a marker, to an implementer with
 * callbacks for each outcome.
 */
package ru.melvilor.dmbonus.basket.api


interface BasketActionsApi {

    fun delegateAction(
        marker: BasketMarker,
        successCallback: (() -> Unit),
        paymentStatusErrorCallback: (() -> Unit),
        resumeErrorCallback: ((Throwable) -> Unit),
        payedCallback: () -> Unit,
        observedValue: ((Any?) -> Unit)? = null,
        extraData: Any? = null,
        resumedCallback: ((Throwable, Boolean) -> Unit)
    )

}
