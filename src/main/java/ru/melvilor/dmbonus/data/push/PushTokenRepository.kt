/*
 * Implements PushRepository with the same cached-then-fetched push token logic, offered both as a
 * suspending call and as an RxJava Single. Both first check the token stored under the shared
 * preference key. They then use HMS when preferences report it available and Firebase otherwise.
 * The Single variant sends Firebase requests through the injected CacheHolder, passing it the
 * request factory, saveToken and a callback that stores an empty token. Failures on these paths
 * are logged and yield an empty string rather than an error.
 */
package ru.melvilor.dmbonus.data.push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.AGConnectInstance
import com.huawei.hms.aaid.HmsInstanceId
import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.push.PushRepository
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.domain.CacheHolder

class PushTokenRepository(
    private val dmPreferences: AppPreferences,
    private val firebaseTokenRequestSynchronizer: CacheHolder<String>,
    context: Context
) : PushRepository {
    private val hmsEnabled: Boolean = dmPreferences.isHmsAvailable()
    private val hmsInstance: HmsInstanceId? = if (hmsEnabled) HmsInstanceId.getInstance(context) else null

    /**
     * Reports HMS availability only, so it is false whenever the Firebase path is used.
     */
    override fun isPushEnabled(): Boolean = hmsEnabled

    override suspend fun refreshToken(): String {
        // "-" means that no token has been stored yet
        val cachedToken = dmPreferences.getString("device_push_token_key", "-")
        if (cachedToken != "-") {
            return cachedToken
        }

        return if (hmsEnabled) {
            withContext(Dispatchers.IO) {
                fetchHmsToken()
            }
        } else {
            withContext(Dispatchers.IO) {
                // A failed task is detected through isSuccessful and its exception is logged,
                // rather than letting task.result throw.
                suspendCancellableCoroutine<String> { cont ->
                    runCatching { FirebaseMessaging.getInstance().token }.getOrNull()?.addOnCompleteListener { task ->
                        val token = if (task.isSuccessful) {
                            task.result ?: ""
                        } else {
                            task.exception?.toString()?.let { AppLogger.log(it, AppLogger.LogLevel.VERBOSE) }
                            ""
                        }
                        cont.resume(token)
                    } ?: cont.resume("")
                }.also(::saveToken)
            }
        }
    }

    override fun getToken(): Single<String> {
        val cachedToken = dmPreferences.getString("device_push_token_key", "-")

        return if (cachedToken != "-") {
            Single.just(cachedToken)
        } else if (hmsEnabled) {
            // fetchHmsToken runs eagerly on the calling thread when getToken is invoked, not when
            // the Single is subscribed.
            Single.just(fetchHmsToken())
        } else {
            // onErrorReturnItem turns any error emitted by this chain into an empty string.
            firebaseTokenRequestSynchronizer.loadCached(
                ::requestTokenFromFirebaseInstanceSingle,
                ::saveToken,
                { saveToken("") }
            ).onErrorReturnItem("")
        }
    }

    override fun saveToken(pushToken: String) {
        dmPreferences.putString("device_push_token_key", pushToken)
    }

    private fun requestTokenFromFirebaseInstanceSingle(): Single<String> =
        Single.create { emitter ->
            runCatching { FirebaseMessaging.getInstance().token }.getOrNull()?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    emitter.onSuccess(task.result ?: "")
                } else {
                    // A failed task still completes the Single successfully with an empty string;
                    // the exception is only logged.
                    emitter.onSuccess("")
                    AppLogger.logException(task.exception)
                }
            } ?: emitter.onSuccess("")
        }

    /**
     * Synchronous HMS call that saves any token it obtains; refreshToken wraps it in
     * Dispatchers.IO, but getToken does not. On exception it logs and returns an empty string
     * without saving.
     */
    private fun fetchHmsToken(): String =
        try {
            val appId: String? = AGConnectInstance.getInstance().options.getString("/client/app_id")
            val token = hmsInstance?.getToken(appId, "HCM") ?: ""
            saveToken(token)
            token
        } catch (e: Exception) {
            AppLogger.log("Error while HMS token obtain: $e", AppLogger.LogLevel.VERBOSE)
            ""
        }
}
