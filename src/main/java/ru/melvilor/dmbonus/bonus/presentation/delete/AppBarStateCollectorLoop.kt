package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView

class AppBarStateCollectorLoop(
    private val flow: z0<AppBarItem.State>,
    private val appBarView: AppBarItemView,
) {

    /**
     * Each call makes a new sink, so no state carries over between restarts.
     */
    suspend fun collect() = flow.b(
        AppBarStateSink(appBarView)
    )
}
