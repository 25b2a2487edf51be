/*
 * Turns view-model events into opening the zoo app or its store listing. While the owner's
 * lifecycle is at least the given state, it collects the event flow and handles each event from
 * the dialog's host activity. Collection is cancelled when the lifecycle drops below that state
 * and starts again from the flow when the lifecycle rises back.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun ShowEventsCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<ZooOnboardingInDmBannerViewModel.Event>,
    dialog: ZooOnboardingInDmBannerDialog,
) {
    owner.repeatOnLifecycle(state) {
        flow.collect { event ->
            when (event) {
                is ZooOnboardingInDmBannerViewModel.Event.OpenMarketEvent -> {
                    val context = dialog.requireActivity()
                    try {
                        // Tries the market scheme first, and if no activity can handle it, the
                        // catch below retries with the web listing URL.
                        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.melvilor.dmbonus.zoo")), null)
                    } catch (e: ActivityNotFoundException) {
                        ContextCompat.startActivity(
                            context,
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=ru.melvilor.dmbonus.zoo")
                            ),
                            null
                        )
                    }
                }
                is ZooOnboardingInDmBannerViewModel.Event.OpenAppEvent -> {
                    val context = dialog.requireActivity()
                    try {
                        // If the package has no launch intent, for example when it is not
                        // installed, nothing happens. Only a missing activity is caught and
                        // logged.
                        context.packageManager.getLaunchIntentForPackage("ru.melvilor.dmbonus.zoo")?.let { context.startActivity(it) }
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
