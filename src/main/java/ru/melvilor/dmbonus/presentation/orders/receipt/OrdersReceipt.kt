/*
 * Builds a receipt screen id by appending a fixed suffix to a view model's uuid.
 */
package ru.melvilor.dmbonus.presentation.orders.receipt

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface OrdersReceipt {
    companion object {
        public fun getIdFor(baseViewModel: BaseViewModel): String = baseViewModel.uuid + "OrdersReceipt"
    }
}
