/*
 * Creates a new WebViewErrorClient on each invoke, using the monitoring, external navigator and
 * build config held by the wrapped ChatFragment.
 */
package ru.melvilor.dmbonus.newchat.presentation

import ru.melvilor.dmbonus.newchat.presentation.clients.WebViewErrorClient

internal class ChatClientFactory(private val viewModel: ChatFragment) : () -> WebViewErrorClient {
    override fun invoke(): WebViewErrorClient {
        return WebViewErrorClient(
            viewModel.monitoring,
            viewModel.externalNavigator,
            viewModel.buildConfig
        )
    }
}
