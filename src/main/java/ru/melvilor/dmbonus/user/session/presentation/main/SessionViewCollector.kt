/*
 * Keeps the app bar and title in sync with a flow of AppBarItem.State, collecting only while the
 * owner's lifecycle is at least minState, through an AppBarEmitter.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.user.session.databinding.SessionScreenWithListBinding
import kotlinx.coroutines.flow.Flow

internal class SessionViewCollector(val owner: LifecycleOwner, val minState: Lifecycle.State, val flow: Flow<AppBarItem.State>, val binding: SessionScreenWithListBinding) {
    suspend fun collect(): Unit {
        val lifecycleOwner = owner
        val state = minState
        val chatStateFlow = flow
        // Each time the lifecycle reaches minState again the flow is collected anew; the call
        // suspends until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            chatStateFlow.collect(AppBarEmitter(binding))
        }
    }
}
