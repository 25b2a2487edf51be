/*
 * Collects URLs only while the owner's lifecycle is at least the given state, and starts a new
 * UrlLoadCollector each time that state is re-entered.
 */
package ru.melvilor.dmbonus.webview.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class UrlLoadLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: WebViewFragment
) {
    suspend fun launch() {
        owner.repeatOnLifecycle(state) {
            UrlLoadCollector(flow, fragment).collect()
        }
    }
}
