/*
 * Configures the chat WebView from a stream of FileChooserClient values while the owner's
 * lifecycle is at least the given state. Each emitted client is stored on viewModel. JavaScript,
 * DOM storage, file access and content access are switched on. A fresh ChatDownloadListener is
 * installed, the client becomes the chrome client, and lazyBinding's value becomes the web view
 * client.
 */
package ru.melvilor.dmbonus.newchat.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.newchat.presentation.clients.FileChooserClient

class ClientsStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<FileChooserClient>,
    private val viewModel: ChatFragment
) {

    suspend fun collect() {
        // Collection is cancelled when the lifecycle drops below state and started again when it
        // climbs back.
        owner.repeatOnLifecycle(state) {
            flow.collect { fileChooserClient ->
                viewModel.clientsItem = fileChooserClient
                val chatClient = viewModel.lazyBinding.value
                with(viewModel.binding) {
                    chatWebview.settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        allowFileAccess = true
                        allowContentAccess = true
                    }
                    chatWebview.setDownloadListener(ChatDownloadListener(viewModel))
                    chatWebview.webChromeClient = fileChooserClient
                    chatWebview.webViewClient = chatClient
                }
            }
        }
    }

}
