/*
 * Immutable snapshot of the cancel-order dialog: optional texts, load status and the two button
 * actions.
 */
package ru.melvilor.dmbonus.presentation.orders.cancelorderalert

import ru.melvilor.dmbonus.ui.progresserror.RequestState

data class CancelOrderAlertState(
    val title: String? = null,
    val text: String? = null,
    val paidAlert: String? = null,
    val loading: RequestState,
    val cancelOrder: (() -> Unit)? = null,
    val close: (() -> Unit)? = null
)
