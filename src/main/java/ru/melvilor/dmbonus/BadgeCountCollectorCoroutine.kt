/*
 * Mirrors a stream of counts onto the activity's profile badge, collecting only while the
 * lifecycle owner is at least STARTED; invoke suspends until that owner is destroyed.
 */
package ru.melvilor.dmbonus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class BadgeCountCollectorCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val badgeCountFlow: Flow<Int>,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            badgeCountFlow.collect { count ->
                activity.profileBadge?.apply {
                    number = count
                    // A count of 0 or below still sets number but hides the badge, while 3 shows
                    // it reading 3.
                    setVisible(count > 0)
                }
            }
        }
    }
}
