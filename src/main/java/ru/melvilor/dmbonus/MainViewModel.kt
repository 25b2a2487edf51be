/*
 * Runs trigger-communication startup and handles deep links and push intents for MainViewModel.
 */
package ru.melvilor.dmbonus

import android.content.Intent
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.triggercommunication.CommunicationFlowLambda
import ru.melvilor.dmbonus.domain.triggercommunication.FlushAnalyticsLambda
import ru.melvilor.dmbonus.domain.triggercommunication.SaveLimitSettingsLambda
import ru.melvilor.dmbonus.services.deeplink.model.DeepLinkPayload

/**
 * Runs both steps concurrently and returns once both finish. A failure in either cancels the
 * other.
 */
suspend fun MainViewModel.triggerCommunicationLaunch() = coroutineScope {
        listOf(
            async { triggerCommunicationFirstStep() },
            async { triggerCommunicationSecondStep() }
        ).awaitAll()
    }

    private suspend fun MainViewModel.triggerCommunicationFirstStep() {
        // Limit settings are saved before analytics is flushed, and both run on the interactor's
        // IO dispatcher.
        withContext(triggerCommunicationInteractor.ioDispatcher) {
            SaveLimitSettingsLambda(triggerCommunicationInteractor)()
        }
        withContext(triggerCommunicationInteractor.ioDispatcher) {
            FlushAnalyticsLambda(triggerCommunicationInteractor)()
        }
    }

    private suspend fun MainViewModel.triggerCommunicationSecondStep() {
        // Only creating the flow is moved to the IO dispatcher. Collection runs in the caller's
        // context, drops every value and suspends until the flow completes.
        withContext(triggerCommunicationInteractor.ioDispatcher) {
            CommunicationFlowLambda(triggerCommunicationInteractor)()
        }.collect {}
    }

    class DeepLinkEmitter(private val viewModel: MainViewModel) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            val link = value
            // Null and empty links are ignored.
            if (!link.isNullOrEmpty()) {
                viewModel.handleDeepLink(DeepLinkPayload(sourceTag = link))
                // Clears the deep-link state after handling, so the same link is not processed
                // again.
                viewModel.appsFlyerDeepLinkHandler.deepLinkState.value = null
            }
        }
    }

    class IntentHandlingLambda(
        private val viewModel: MainViewModel,
        private val intent: Intent
    ) {
        /**
         * Forwards the intent to the view model's push handling.
         */
        suspend fun run() {
            viewModel.handlePushIntent(intent)
        }
    }
