/*
 * Each call launches a new OrdersReloadCoroutine for the presenter on its delegateScope and does
 * not wait for it.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

class ReloadFunction(private val receiver: OrdersBlockPresenter) : Function0<Unit> {
    override fun invoke() {
        receiver.delegateScope.launch { OrdersReloadCoroutine(receiver)() }
    }
}
