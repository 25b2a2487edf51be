/*
 * Collects back-navigation signals only while the owner's lifecycle is at least the given state,
 * and restarts with a new GoBackCollector whenever that state is re-entered.
 */
package ru.melvilor.dmbonus.webview.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class GoBackLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: WebViewFragment
) {
    suspend fun launch() {
        owner.repeatOnLifecycle(state) {
            GoBackCollector(flow, fragment).collect()
        }
    }
}
