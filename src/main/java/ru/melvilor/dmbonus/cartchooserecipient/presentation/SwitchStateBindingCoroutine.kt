package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView

/**
 * Лёгкий помощник для “подписки” на StateFlow и биндинга состояния в SwitchItemView
 * в пределах заданного состояния жизненного цикла.
 */
internal class SwitchStateBindingCoroutine(
    val owner: LifecycleOwner,
    val minState: Lifecycle.State,
    val stateFlow: StateFlow<SwitchItem.State>,
    val view: SwitchItemView,
) {
    suspend fun bind() {
        // Collection restarts on every return to minState and stops below it. The call returns
        // only when the owner is destroyed.
        owner.repeatOnLifecycle(minState) {
            stateFlow.collect { view.bindState(it) }
        }
    }
}
