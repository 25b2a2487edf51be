package ru.melvilor.dmbonus.domain.deviceinfo

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.CabinetDeviceInfoModel

interface CabinetDeviceInfoSource {

    /**
     * Returns nothing. The fetched info is read through observeDeviceInfo instead.
     */
    suspend fun fetchDeviceInfo()

    fun observeDeviceInfo(): Single<CabinetDeviceInfoModel>
}
