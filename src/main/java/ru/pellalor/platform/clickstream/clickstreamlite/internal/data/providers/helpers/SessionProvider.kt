/*
 * Keeps a mutable session id, empty until assigned, next to a DeviceIdProvider.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

/**
 * Вспомогательный класс-провайдер Session ID.
 */
internal class SessionProvider(private val deviceIdProvider: DeviceIdProvider) {

    var sessionId: String = ""
}
