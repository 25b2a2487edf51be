/*
 * Runs one pass of button-state collection: each value goes to a fresh EnterEmailButtonEmitter,
 * and collect() suspends until the flow completes or is cancelled.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

/** Собирает поток состояния кнопки в EnterEmailButtonEmitter. */
internal class EnterEmailButtonCollectRoutine(
    private val flow: Flow<MainButtonContainer.State?>,
    private val fragment: EnterEmailBottomSheetFragment,
) {
    suspend fun collect() {
        flow.collect(EnterEmailButtonEmitter(fragment))
    }
}
