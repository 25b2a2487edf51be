package ru.melvilor.dmbonus.domain.device.repository

import ru.melvilor.dmbonus.domain.device.model.GalvenorDeviceInfoModel

interface DeviceRepository {

    /**
     * phoneNumber may be null; galvenorId is always required.
     */
    suspend fun registerDevice(galvenorId: String, phoneNumber: String?): GalvenorDeviceInfoModel
}
