package ru.tinkoff.dolyame.sdk.internal.datasource.network.di

import android.content.Context

/**
 * Where the SDK's service (its API and its log reporter) is reached: the `service_url` setting in the
 * SDK's settings file. The maker's service can't be had, so it points at this machine; a tester sets
 * it to a stand-in's address.
 */
internal object ServiceUrl {
    const val KEY = "service_url"

    fun read(context: Context): String =
        context.getSharedPreferences("bnpl_sdk_settings", Context.MODE_PRIVATE)
            .getString(KEY, null) ?: "http://127.0.0.1/dolyame/"
}
