package ru.melvilor.dmbonus.domain.deviceinfo

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.CabinetDeviceInfoModel

interface CabinetDeviceInfoSource {

    /** The device info that subscription edits and registration send along. */
    suspend fun fetchDeviceInfo(): CabinetDeviceInfoModel

    fun observeDeviceInfo(): Single<CabinetDeviceInfoModel>
}
