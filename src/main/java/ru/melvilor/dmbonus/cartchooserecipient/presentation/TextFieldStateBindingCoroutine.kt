package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

/**
 * Лёгкий помощник для “подписки” на StateFlow и биндинга состояния в TextFieldItemView
 * в пределах заданного состояния жизненного цикла.
 */
internal class TextFieldStateBindingCoroutine(
    val owner: LifecycleOwner,
    val minState: Lifecycle.State,
    val stateFlow: StateFlow<TextFieldItem.State>,
    val view: TextFieldItemView,
) {
    suspend fun bind() {
        // Collection starts each time the owner reaches minState and is cancelled when it drops
        // below. bind() suspends until the owner is destroyed.
        owner.repeatOnLifecycle(minState) {
            stateFlow.collect { view.bindState(it) }
        }
    }
}
