package ru.melvilor.dmbonus

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.UserBlockedFragment

/**
 * While the owner is started, collects the user blocked state and shows or removes
 * the user blocked screen.
 */
internal class UserBlockedStateCollector(
    private val fragment: FragmentActivity,
    private val flow: Flow<Boolean>,
    private val activity: MainActivity
) {
    suspend fun collect() {
        // Collection stops below STARTED and resumes with a fresh emitter, so the current blocked
        // flag is applied again.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(UserBlockedEmitter(activity))
        }
    }

    private class UserBlockedEmitter(private val activity: MainActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            with(activity) {
                if (value) {
                    // Each true value builds a new fragment; the tag is what later finds it for
                    // removal.
                    techNavigator.showOverlayFragmentIfAbsent(UserBlockedFragment(), "USER_BLOCKED_SCREEN")
                } else {
                    techNavigator.handleLink("USER_BLOCKED_SCREEN")
                }
            }
        }
    }
}
