/*
 * Binds a text field view to a state flow, collecting only while the owner's lifecycle is at least
 * the given state.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

internal class PhoneTextFieldBindingJob(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<TextFieldItem.State>,
    private val view: TextFieldItemView,
) {

    suspend fun bind() {
        owner.repeatOnLifecycle(lifecycleState) {
            // Dropping below the state cancels this block, and reaching it again runs it anew. The
            // suspension ends when the owner is destroyed.
            stateFlow.collect(TextFieldStateEmitter(view))
        }
    }
}
