// Stand-in for the SBP payments SDK's sync interactor (the SDK and the SBP server it syncs with
// can't be had). It keeps the time of the last sync of each kind in the SDK's preferences.
package domain

import android.content.Context

class SyncInteractor(private val context: Context) {
    private val prefs get() = context.getSharedPreferences("sbp_sdk_sync", Context.MODE_PRIVATE)

    suspend fun syncQrCodes(): Boolean = prefs.edit().putLong("qr", System.currentTimeMillis()).commit()

    suspend fun syncSubscriptions(): Boolean = prefs.edit().putLong("sub", System.currentTimeMillis()).commit()
}
