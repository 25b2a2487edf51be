/*
 * Supplies a device push token as a suspending call. A token already stored under the preference
 * key is returned first. Otherwise a token is requested on the IO dispatcher, from HMS when
 * preferences report it available and from Firebase when they do not. Fetched tokens are written
 * back to the same key, so later calls skip the request.
 */
package ru.melvilor.dmbonus.data.push

import android.app.Application
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.AGConnectInstance
import com.huawei.hms.aaid.HmsInstanceId
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppLogger

class PushTokenProvider(
    application: Application,
    private val preferences: AppPreferences
) {
    val hmsEnabled: Boolean = preferences.isHmsAvailable()
    /**
     * Created only when HMS is available; otherwise it stays null, and the HMS branch is never
     * taken.
     */
    private val hmsInstance: HmsInstanceId? = if (hmsEnabled) HmsInstanceId.getInstance(application) else null

    suspend fun getToken(): String {
        // "-" means that no token has been stored yet
        val cachedToken = preferences.getString("device_push_token_key", "-")
        if (cachedToken != "-") {
            return cachedToken
        }
        return if (hmsEnabled) {
            withContext(Dispatchers.IO) {
                try {
                    val appId: String? = AGConnectInstance.getInstance().options.getString("/client/app_id")
                    // A null instance or a null token yields an empty string, which is still
                    // stored.
                    val token = hmsInstance?.getToken(appId, "HCM") ?: ""
                    preferences.putString("device_push_token_key", token)
                    token
                } catch (e: Exception) {
                    // An exception is logged and an empty string is returned without storing
                    // anything, so the next call tries again.
                    AppLogger.log(e.toString(), AppLogger.LogLevel.VERBOSE)
                    ""
                }
            }
        } else {
            withContext(Dispatchers.IO) {
                fetchToken()
            }
        }
    }

    /**
     * Turns Firebase's callback-based token task into a coroutine; if obtaining the task throws,
     * it resumes at once with an empty string.
     */
    private suspend fun fetchToken(): String =
        suspendCancellableCoroutine<String> { cont ->
            runCatching { FirebaseMessaging.getInstance().token }.getOrNull()?.addOnCompleteListener { task ->
                val token = runCatching { task.result }.getOrElse {
                    AppLogger.log(it.toString(), AppLogger.LogLevel.VERBOSE)
                    ""
                }
                cont.resume(token)
            } ?: cont.resume("")
        }.also {
            // Runs after resumption, so an empty result is stored too, and because it is not "-"
            // later calls return it as cached.
            saveToken(it)
        }

    private fun saveToken(token: String) {
        preferences.putString("device_push_token_key", token)
    }
}
