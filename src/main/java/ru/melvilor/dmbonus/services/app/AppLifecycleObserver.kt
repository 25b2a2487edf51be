package ru.melvilor.dmbonus.services.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Tracks whether the app process is in the foreground
internal class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
        super.onStop(owner)
    }

    companion object {
        /** Read by the navigator (AppNavigator.isActive). */
        @Volatile
        @JvmStatic
        var isInForeground: Boolean = false
    }
}
