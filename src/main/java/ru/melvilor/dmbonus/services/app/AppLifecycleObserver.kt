package ru.melvilor.dmbonus.services.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Tracks whether the app process is in the foreground
internal class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        com.abedelazizshe.lightcompressorlibrary.config.c.a = true
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        com.abedelazizshe.lightcompressorlibrary.config.c.a = false
        super.onStop(owner)
    }
}
