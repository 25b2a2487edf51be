/*
 * Restarts the app: launches the main screen in a fresh task, then ends the process.
 */
package ru.melvilor.dmbonus.utils

import android.content.Context
import android.content.Intent
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

/**
 * Перезапускает приложение: открывает главный экран в новой задаче и завершает текущий процесс.
 */
class AppRestarter(
    private val context: Context,
    private val buildConfigProvider: BuildConfigProvider
) {
    fun restart() {
        with(context) {
            val i = Intent("ru.melvilor.dmbonus.zoo.action.MainActivityrelease")
            // Clearing the task drops existing activities so the new screen is alone in it.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
            // Ends the process only after the launch has been requested.
            Runtime.getRuntime().exit(0)
        }
    }
}
