/*
 * Stores the captured message list in the view model's exchanger under one fixed key each time it
 * is invoked.
 */
package ru.melvilor.dmbonus

internal class ChatOnboardingSaveLambda(
    private val viewModel: MainViewModel,
    private val messages: List<String>
) {
    suspend operator fun invoke() {
        viewModel.exchanger.setValueForKey(messages, "CHAT_ONBOARDING_MESSAGES_KEY")
    }
}
