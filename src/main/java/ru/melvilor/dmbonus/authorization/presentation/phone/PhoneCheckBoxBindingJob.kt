/*
 * Drives the auth form's processing checkbox from a nullable state flow while the owner is at
 * least in the given lifecycle state.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.authorization.databinding.AuthFormBinding
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

internal class PhoneCheckBoxBindingJob(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<CheckBoxItem.State?>,
    private val presenter: EnterPhoneFragment,
    private val binding: AuthFormBinding,
) {

    suspend fun bind() {
        // Leaving the state cancels collection and re-entering it collects again. This call
        // returns only once the owner is destroyed.
        owner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(CheckBoxStateEmitter(presenter, binding))
        }
    }
}
