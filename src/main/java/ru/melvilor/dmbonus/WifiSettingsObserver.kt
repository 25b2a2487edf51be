/*
 * While the lifecycle owner is at least STARTED, this collects wifiFlow and opens the system Wi-Fi
 * settings screen each time the flow emits true; false values are ignored. Collection stops when
 * the owner stops and restarts on the next start, so observe() suspends until the owner is
 * destroyed.
 */
package ru.melvilor.dmbonus

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.utils.AppLogger

class WifiSettingsObserver(
    private val lifecycleOwner: FragmentActivity,
    private val wifiFlow: Flow<Boolean>,
    private val activity: MainActivity
) {
    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            WifiSettingsFlowCollector(wifiFlow, activity).collectWifi()
        }
    }

    class WifiSettingsFlowCollector(
        private val wifiFlow: Flow<Boolean>,
        private val activity: MainActivity
    ) {
        suspend fun collectWifi() = wifiFlow.collect(
            WifiSettingsOpener(activity)
        )
    }

    class WifiSettingsOpener(
        private val activity: MainActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // runCatching keeps a failed startActivity from ending the collection, for example
            // when no activity handles the settings intent. The failure is only logged.
            if (value) runCatching {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                activity.startActivity(intent)
            }.onFailure {
                AppLogger.log("Exception while wifi settings open: $it", AppLogger.Level.VERBOSE)
            }
        }
    }
}
