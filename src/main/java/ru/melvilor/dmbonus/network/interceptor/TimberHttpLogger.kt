/*
 * Routes OkHttp's full request and response logging, bodies included, to Timber debug output.
 */
package ru.melvilor.dmbonus.network.interceptor

import okhttp3.logging.HttpLoggingInterceptor
import ru.melvilor.dmbonus.preferences.AppPreferences
import timber.log.Timber

class TimberHttpLogger(dmPreferences : AppPreferences) : HttpLoggingInterceptor.Logger {
    /**
     * Read once at construction, so changing the preference later has no effect on this instance.
     */
    private val enabled = dmPreferences.getBoolean("timber_http_logger_enabled")

    fun asInterceptor() : HttpLoggingInterceptor {
        return HttpLoggingInterceptor(this).apply { level = HttpLoggingInterceptor.Level.BODY }
    }
    override fun log(message: String) {
        if (enabled) Timber.d(message)
    }
}
