package ru.melvilor.dmbonus.services.appupdate

import androidx.fragment.app.FragmentActivity
import ru.melvilor.dmbonus.MainActivity

/**
 * Интерфейс для работы с обновлениями приложения.
 */
interface AppUpdateHandler {

    /**
     * Функция проверки обновлений.
     *
     * @param activity Текущая активити.
     */
    fun checkForUpdate(activity: FragmentActivity)

    /**
     * Проверить наличие загруженных обновлений.
     *
     * @param activity Текущая [MainActivity].
     */
    fun checkForDownloadedUpdate(activity: MainActivity)

    /**
     * Called with the result of an update flow. The request code is matched against the two
     * constants below to pick the follow-up.
     */
    fun onActivityResult(activity: MainActivity, requestCode: Int, resultCode: Int)

    fun completeUpdate()

    /**
     * Регистация call-бэков для обновлений.
     *
     * @param listener Коллбеки на обновление аппы.
     */
    fun setUpdateListener(listener: MainActivity.UpdateCallbacks)

    /**
     * Убрать коллбеки на обновление.
     */
    fun clearUpdateListener()

    /**
     * Запущена ли процедура обновления.
     */
    fun isUpdateInProgress(): Boolean

    companion object {
        /**
         * These codes must differ from each other and from other request codes the activity uses,
         * or results get routed to the wrong flow.
         */
        const val REQUEST_CODE_UPDATE_IMMEDIATE = 100
        const val REQUEST_CODE_UPDATE_FLEXIBLE = 101
    }

}
