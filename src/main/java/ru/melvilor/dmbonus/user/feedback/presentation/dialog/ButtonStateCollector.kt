package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

/**
 * Suspends until the owner is destroyed; the state flow is collected only while lifecycleState is
 * reached.
 */
suspend fun ButtonStateCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    buttonStateFlow: z0<ButtonItem.State>,
    buttonView: ButtonItemView
) = lifecycleOwner.repeatOnLifecycle(lifecycleState) {
    buttonStateFlow.collect {
        buttonView.bindState(it)
    }
}
