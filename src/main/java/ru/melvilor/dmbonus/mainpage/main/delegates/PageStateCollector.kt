/*
 * Copies each emitted MainPageResult into the presenter's ordersState, replacing the previous
 * value.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector

public class PageStateCollector(public val presenter: OrdersBlockPresenter) : FlowCollector<MainPageResult> {

    override suspend fun emit(value: MainPageResult) {
        presenter.ordersState.value = value
    }
}
