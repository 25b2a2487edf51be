/*
 * Collects client pairs for web-view setup only while the owner's lifecycle is at least the given
 * state, running a new WebViewInitCollector on each return to that state.
 */
package ru.melvilor.dmbonus.webview.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.webview.DmWebViewChromeClient
import ru.melvilor.dmbonus.webview.DmWebViewClient
import kotlinx.coroutines.flow.Flow

internal class WebViewInitLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Pair<DmWebViewClient, DmWebViewChromeClient>>,
    private val fragment: WebViewFragment
) {
    suspend fun launch() {
        // The block is cancelled below state and run again on re-entry, so collection restarts
        // from the start of the flow each time.
        owner.repeatOnLifecycle(state) {
            WebViewInitCollector(flow, fragment).collect()
        }
    }
}
