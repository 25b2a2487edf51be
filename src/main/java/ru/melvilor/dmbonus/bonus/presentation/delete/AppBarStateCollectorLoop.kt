/*
 * Collects the state flow once and sends every emitted state to the app bar view through an
 * AppBarStateSink.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import kotlinx.coroutines.flow.Flow

class AppBarStateCollectorLoop(
    private val flow: Flow<AppBarItem.State>,
    private val appBarView: AppBarItemView,
) {

    suspend fun collect() = flow.collect(
        AppBarStateSink(appBarView)
    )
}
