/*
 * Collects nullable checkbox states and applies them to the processing checkbox in the auth form,
 * switching its visibility to match.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.databinding.AuthFormBinding
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

internal class CheckBoxStateEmitter(
    private val presenter: EnterPhoneFragment,
    private val binding: AuthFormBinding,
) : FlowCollector<CheckBoxItem.State?> {

    override suspend fun emit(value: CheckBoxItem.State?) {
        // The checkbox is hidden while there is no state to show
        with(binding.authEnterPhoneUseProcessingView) {
            visibility = if (value != null) {
                // The state is bound only for non-null values, so on null the view is hidden but
                // keeps the last state it was given.
                bindState(value)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
