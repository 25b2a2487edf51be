/*
 * One of two callbacks, chosen by kind, casting source and target to what that branch needs. Kind
 * 0 handles the eshePush switch and sends a changed copy to the listener. Any other kind starts a
 * Play in-app update when one is available. It picks immediate or flexible from the allowed types
 * and the update priority, and marks the handler as having started a flow. Each path returns Unit.
 */
package ru.melvilor.dmbonus.cabinetsettings.mapper

import android.content.IntentSender
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import ru.melvilor.dmbonus.cabinetsettings.presentation.CartClickListener
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.services.appupdate.GooglePlayAppUpdateHandler
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.AppLogger

internal class SubscriptionToggleListener(
    private val kind: Int,
    private val source: Any,
    private val target: Any
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val model = source as UserSubscriptionsModel
                val listener = target as CartClickListener
                val state = value as SwitchItem.State
                if (model.eshePush.isEnabled != state.isSelected) listener.invoke(model.eshePush.copy(state.isSelected))
                return Unit
            }

            else -> {
                val handler = source as GooglePlayAppUpdateHandler
                val appUpdateManager = handler.appUpdateManager
                val activity = target as FragmentActivity
                val appUpdateInfo = value as AppUpdateInfo
                val updateAvailability = appUpdateInfo.updateAvailability()
                val updatePriority = appUpdateInfo.updatePriority()
                // Any other availability, such as an update already in progress, leaves everything
                // untouched.
                if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Highest priority forces an immediate update, any other non-zero priority offers a flexible one
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && updatePriority == 5) {
                        // The flag is set before the launch, so it stays true even when
                        // startUpdateFlowForResult throws and the exception is only logged.
                        handler.isUpdateFlowStarted = true
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                activity,
                                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                                100
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            AppLogger.logException(e)
                        }
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && updatePriority >= 1) {
                        handler.isUpdateFlowStarted = true
                        // Registered before the launch, so the handler's install state listener is
                        // in place before the flexible flow begins.
                        appUpdateManager.registerListener(handler.installStateListener)
                        try {
                            // Request code 101 keeps flexible results apart from the immediate
                            // flow's 100.
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                activity,
                                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                                101
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            AppLogger.logException(e)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
