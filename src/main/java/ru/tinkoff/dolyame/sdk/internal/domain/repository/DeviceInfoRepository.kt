package ru.tinkoff.dolyame.sdk.internal.domain.repository

/** The device description sent with token requests. */
internal interface DeviceInfoRepository {
    fun getDeviceInfo(): String
}
