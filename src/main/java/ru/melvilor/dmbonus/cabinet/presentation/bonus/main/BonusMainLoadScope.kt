/*
 * Starts loading the children count and the loyalty cards as two concurrent jobs in the given
 * scope, then suspends until both finish.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Параллельный запуск двух загрузок и ожидание их завершения.
 */
private class BonusMainLoadScope(private val viewModel: CabinetBonusViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // joinAll waits for both jobs, whichever completes first.
        joinAll(
            coroutineScope.launch { viewModel.loadChildrenCount() },
            coroutineScope.launch { viewModel.loadLoyaltyCards() },
        )
    }

}
