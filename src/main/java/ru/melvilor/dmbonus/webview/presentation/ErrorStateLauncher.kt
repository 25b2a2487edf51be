/*
 * Collects request states only while the owner's lifecycle is at least the given state, and builds
 * a fresh ErrorStateCollector each time that state is reached again.
 */
package ru.melvilor.dmbonus.webview.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ErrorStateLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState?>,
    private val fragment: WebViewFragment
) {
    suspend fun launch() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below state and keeps
        // launch suspended until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            ErrorStateCollector(flow, fragment).collect()
        }
    }
}
