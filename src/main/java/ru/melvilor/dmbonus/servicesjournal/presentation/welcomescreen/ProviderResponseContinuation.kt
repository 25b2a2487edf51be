/*
 * Wraps the view model's provider load as a callable object and passes its nullable result through
 * unchanged.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderResponse

class ProviderResponseContinuation(private val viewModel: WelcomeScreenViewModel) {
    suspend operator fun invoke(): ServicesProviderResponse? = viewModel.loadProvider()
}
