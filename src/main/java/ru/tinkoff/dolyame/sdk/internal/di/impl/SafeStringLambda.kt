/*
 * Reads the device id from LoggerModule's app settings and returns an empty string when it is
 * null.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

internal class SafeStringLambda(private val component: LoggerModule) : () -> String {
    override fun invoke(): String {
        return component
            .dependencies
            .appSettings
            .deviceIdSource
            .deviceId() ?: ""
    }
}
