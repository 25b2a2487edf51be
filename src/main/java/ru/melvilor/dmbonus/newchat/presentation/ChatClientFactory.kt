package ru.melvilor.dmbonus.newchat.presentation

import ru.melvilor.dmbonus.newchat.presentation.clients.WebViewErrorClient

class ChatClientFactory(private val viewModel: ChatFragment) : () -> WebViewErrorClient {
    /**
     * Every call builds a new client from the fragment's current dependencies.
     */
    override fun invoke(): WebViewErrorClient {
        return WebViewErrorClient(
            viewModel.tracker,
            viewModel.navigation,
            viewModel.configProvider
        )
    }
}
