/*
 * Suspending wrapper that loads chat onboarding messages through the view model's interactor.
 */
package ru.melvilor.dmbonus

internal class ChatOnboardingLoadLambda(private val viewModel: MainViewModel) {
    suspend operator fun invoke() = viewModel.chatOnboardingInteractor.loadOnboardingMessages()
}
