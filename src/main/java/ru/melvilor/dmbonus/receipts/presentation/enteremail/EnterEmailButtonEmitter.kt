/*
 * Applies each emitted button state to the fragment's button container, reading the container from
 * the fragment again on every emission.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

/**
 * Показывает контейнер кнопки с полученным состоянием или скрывает его при null.
 */
internal class EnterEmailButtonEmitter(
    private val fragment: EnterEmailBottomSheetFragment,
) : FlowCollector<MainButtonContainer.State?> {

    override suspend fun emit(value: MainButtonContainer.State?) {
        // Safe calls mean a missing container silently skips the value instead of failing.
        if (value != null) {
            // The state is bound before VISIBLE is set, so the container appears already showing
            // the new state.
            fragment.buttonContainer?.bindState(value)
            fragment.buttonContainer?.visibility = View.VISIBLE
        } else {
            // A null state uses GONE, so the hidden container also takes no layout space.
            fragment.buttonContainer?.visibility = View.GONE
        }
    }
}
