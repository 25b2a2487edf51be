/*
 * Implements AppUpdateHandler on top of the Play Core AppUpdateManager, which is created once from
 * the Application. Activity results for the two request codes are forwarded to the registered
 * MainActivity.UpdateCallbacks. The paired InstallStateListener reads appUpdateManager,
 * installStateListener and updateListener from this object. Every callback is skipped while no
 * listener is set.
 */
package ru.melvilor.dmbonus.services.appupdate

import android.app.Activity.RESULT_OK
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.services.appupdate.AppUpdateHandler.Companion.REQUEST_CODE_UPDATE_FLEXIBLE
import ru.melvilor.dmbonus.services.appupdate.AppUpdateHandler.Companion.REQUEST_CODE_UPDATE_IMMEDIATE
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.log

/**
 * Класс, реализующий [AppUpdateHandler] с
 * использованием API Google Play.
 */
class GooglePlayAppUpdateHandler(context: Application) : AppUpdateHandler {

    // Компонент Play Core создаётся один раз на процесс и переиспользуется
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    /**
     * Kept as one instance because InstallStateListener unregisters itself through this field, and
     * that removes it only if this same object was the one registered.
     */
    val installStateListener = InstallStateListener(this)

    var updateListener: MainActivity.UpdateCallbacks? = null
        private set


    private var updateInProgress = false

    /**
     * Clears the in-progress flag for any request code. The immediate code calls
     * startImmediateUpdate whatever the result code, the flexible code calls
     * showInAppUpdateSnackbar only on RESULT_OK, and other codes do nothing.
     */
    override fun onActivityResult(activity: MainActivity, requestCode: Int, resultCode: Int) {
        updateInProgress = false
        when {
            requestCode == REQUEST_CODE_UPDATE_IMMEDIATE -> {
                updateListener?.run {
                    startImmediateUpdate()
                }
            }
            requestCode == REQUEST_CODE_UPDATE_FLEXIBLE && resultCode == RESULT_OK -> {
                updateListener?.run {
                    showInAppUpdateSnackbar()
                }
            }
        }
    }

    override fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    override fun setUpdateListener(listener: MainActivity.UpdateCallbacks) {
        updateListener = listener
    }

    override fun checkForUpdate(activity: FragmentActivity) {
        activity.run {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            // Only failures of the update-info request are handled here; they are logged at ERROR
            // with the full stack trace.
            appUpdateInfoTask
                .addOnFailureListener { e -> e.stackTraceToString().log(logLevel = AppLogger.LogLevel.ERROR) }
            appUpdateInfoTask
                .addOnSuccessListener { }
        }
    }

    override fun clearUpdateListener() {
        updateListener = null
    }

    override fun isUpdateInProgress(): Boolean = updateInProgress

    override fun checkForDownloadedUpdate(activity: MainActivity) {
        activity.run {
            this@GooglePlayAppUpdateHandler.appUpdateManager.appUpdateInfo.addOnSuccessListener { }
        }
    }

}
