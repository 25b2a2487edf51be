// Stand-in for the Dolyame instalment (BNPL) SDK's result observer: the instalment service and its
// screens are a payment service that can't be had (not served by any registry; the tree's partial
// copy of the SDK stays out). A purchase it is asked to start ends unpaid: the callback gets
// DolyameResult.Dismiss, as when the user closes the SDK's screen.
package ru.tinkoff.dolyame.sdk

import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver

class DolyameObserver(
    private val registry: ActivityResultRegistry,
    private val observerKey: String,
    private val callback: (DolyameResult) -> Unit
) : DefaultLifecycleObserver {

    internal fun startDolyame(intent: Intent) = callback(DolyameResult.Dismiss)
}
