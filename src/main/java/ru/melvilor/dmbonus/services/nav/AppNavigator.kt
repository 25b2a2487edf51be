package ru.melvilor.dmbonus.services.nav

import android.app.Application
import android.content.Context
import android.content.Intent
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.navigation.common.api.ActivityNavigator
import ru.melvilor.dmbonus.services.app.App

class AppNavigator (
    private val app: Application,
    private val navigatorDelegate: NavigationHost
): ActivityNavigator {
    override fun buildIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }

    override fun reset() {
        navigatorDelegate.getProvider()?.onNavigationReady()
    }

    /** Whether MainActivity is bound to the navigation host. */
    override fun isActive(): Boolean = navigatorDelegate.getProvider() != null

    /**
     * Does nothing unless the application is an App. Otherwise it clears servicesInitialized, calls
     * reset(), relaunches MainActivity in a fresh task and ends the process with exit code 0.
     */
    override fun release() {
        (app as? App)?.apply {
            servicesInitialized = false
            reset()

            // Restart the app in a new task
            startActivity(Intent(this, MainActivity::class.java).apply {
                // CLEAR_TASK only works together with NEW_TASK, and starting an activity from an
                // application context needs NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })

            // Kill the process
            Runtime.getRuntime().exit(0)
        }
    }
}
