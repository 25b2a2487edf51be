/*
 * Debug screen that registers the logs bridge, applies the light kit theme and shows the log list
 * fragment in its container.
 */
package com.vk.superapp.logs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vk.superapp.bridges.SuperappBridges
import ru.melvilor.dmbonus.zoo.R

class SuperappDebugLogsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SuperappBridges.instance().setLogsBridge(SuperappBridges.logsBridge())
        setTheme(R.style.VkSuperappkit_Light)
        setContentView(R.layout.vk_activity_superapp_debug_logs)
        // After recreation the fragment manager restores the existing fragment, so this check
        // keeps a second LogsFragment from being stacked on top.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, LogsFragment())
                .commit()
        }
    }
}
