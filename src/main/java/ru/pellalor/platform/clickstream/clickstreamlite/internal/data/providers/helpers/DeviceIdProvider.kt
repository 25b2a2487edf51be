package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

/**
 * Интерфейс предоставляющий ID устройства
 */
internal interface DeviceIdProvider {

    fun getDeviceId(): String
}
