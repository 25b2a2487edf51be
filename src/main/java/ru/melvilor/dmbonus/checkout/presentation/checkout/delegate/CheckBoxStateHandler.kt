/*
 * Marks the middle-name checkbox as loading, then handles the new checkbox state in a coroutine
 * launched in the delegate's own scope.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class CheckBoxStateHandler(private val receiver: RecipientMiddleNameDelegate) : (CheckBoxItem.State) -> Unit {

    override fun invoke(state: CheckBoxItem.State) {
        with(receiver) {
            isRecipientMiddleNameCheckboxLoading = true
            delegateScope.launch { CheckBoxSelectionCoroutine(receiver, state).run() }
        }
    }

}
