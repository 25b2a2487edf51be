/*
 * Each list of messages it receives starts a new coroutine in the view model's scope, which passes
 * that list to typeMessagesSequence.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class MessageObserver(private val viewModel: ChatOnboardingViewModel) : Observer<List<String>> {
    override fun onChanged(message: List<String>) {
        viewModel.viewModelScope.launch {
            typeMessagesSequence(viewModel, message)
        }
    }
}
