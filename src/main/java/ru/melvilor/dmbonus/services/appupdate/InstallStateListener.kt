/*
 * Reacts to Play Core install-state changes for GooglePlayAppUpdateHandler, using that handler's
 * manager, listener field and callbacks. One status unregisters the listener, another asks the
 * callbacks to show the install snackbar, and any other status logs only this class's name at
 * VERBOSE.
 */
package ru.melvilor.dmbonus.services.appupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.log

/**
 * Класс для обработки состояния установки обновления.
 */
class InstallStateListener(private val controller: GooglePlayAppUpdateHandler) :
    InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            // Обновление установлено, слушатель больше не нужен
            4 -> {
                controller.appUpdateManager.unregisterListener(controller.installStateListener)
            }
            // Обновление загружено и готово к установке
            11 -> {
                // Nothing is shown if the callbacks were cleared.
                controller.updateListener?.run {
                    showInstallDownloadedUpdateSnackbar()
                }
            }
            else -> {
                this::class.java.simpleName.log(logLevel = AppLogger.LogLevel.VERBOSE)
            }
        }
    }

}
