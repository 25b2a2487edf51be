/*
 * One of two callbacks, chosen by kind, with source and target cast to the types that branch
 * needs. Kind 0 is a switch callback for the esheViber subscription and forwards a changed copy to
 * the listener. Any other kind inspects Play in-app update info. It either resumes an immediate
 * update that the developer flow already started, or, when a flexible update has finished
 * downloading, shows an install prompt through the main activity's view model. Every path returns
 * Unit. A kind paired with the wrong source, target or value throws ClassCastException.
 */
package ru.melvilor.dmbonus.cabinetsettings.mapper

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cabinetsettings.presentation.CartClickListener
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.services.appupdate.GooglePlayAppUpdateHandler
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.AppLogger

public class AppUpdateListener(
    private val kind: Int,
    private val source: Any,
    private val target: Any
) : Function1<Any?, Any?> {
    public override fun invoke(value: Any?): Any? {
        // Only 0 selects the switch branch; every other value, negative ones included, takes the
        // update branch.
        when (kind) {
            0 -> {
                val model = source as UserSubscriptionsModel
                val listener = target as CartClickListener
                val state = value as SwitchItem.State
                if (model.esheViber.isEnabled != state.isSelected) listener.invoke(model.esheViber.copy(state.isSelected))
                return Unit
            }

            else -> {
                val handler = source as GooglePlayAppUpdateHandler
                val activity = target as MainActivity
                val appUpdateInfo = value as AppUpdateInfo
                // All three checks must hold: immediate updates allowed, priority at the top of
                // Play's 0 to 5 scale, and a developer-triggered update already in progress.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                    appUpdateInfo.updatePriority() == 5 &&
                    appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    // Resume an immediate update that is already in progress
                    try {
                        handler.appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            activity,
                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                            100
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // A launch failure is only logged; no retry or fallback follows.
                        AppLogger.logException(e)
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // A flexible update is downloaded: offer to install it
                    val downloadedListener = handler.updateDownloadedListener
                    // If no downloaded listener is set, the downloaded state passes without any
                    // prompt.
                    if (downloadedListener != null) {
                        val viewModel = downloadedListener.activity.viewModel
                        // The prompt stays for 3600000 ms, which is one hour. Its action calls
                        // completeAppUpdate on the view model.
                        viewModel.notificationDelegate.showActionMessage(
                            viewModel.resManager.getString(ru.melvilor.dmbonus.zoo.R.string.install_flexible_update),
                            3600000L,
                            viewModel::completeAppUpdate
                        )
                    }
                }
                return Unit
            }
        }
    }
}
