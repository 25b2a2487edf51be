/*
 * Forwards each app bar state it receives to the view's bindState, on the coroutine that collects
 * the flow.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView

class AppBarStateSink(
    private val appBarView: AppBarItemView,
) : FlowCollector<AppBarItem.State> {

    override suspend fun emit(value: AppBarItem.State) = appBarView.bindState(value)
}
