/*
 * Builds a CabinetDeviceInfoModel from the push token and the analytics device id, with a fixed
 * app version string, either through a suspend call or an RxJava Single. The suspend path calls
 * refreshToken and then fetches the id in sequence; the Single path uses getToken instead and zips
 * it with the id.
 */
package ru.melvilor.dmbonus.data.cabinet.deviceinfo

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.deviceinfo.CabinetDeviceInfoSource
import ru.melvilor.dmbonus.domain.push.PushRepository
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.CabinetDeviceInfoModel

class DeviceInfoRepositoryImpl(
    private val pushTokenRepository: PushRepository,
    private val galvenorAnalytics: GalvenorApi,
    private val buildConfigProvider: BuildConfigProvider
): CabinetDeviceInfoSource {

    override suspend fun fetchDeviceInfo(): CabinetDeviceInfoModel {
        val pushToken = pushTokenRepository.refreshToken()
        val deviceId = galvenorAnalytics.fetchDeviceId().galvenorId
        return CabinetDeviceInfoModel(
            deviceId = deviceId,
            pushToken = pushToken,
            appVersion = "18.0.0",
        )
    }

    override fun observeDeviceInfo(): Single<CabinetDeviceInfoModel> {
        // Emits one model once both sources succeed; an error from either source fails the whole
        // Single.
        return Single.zip(
            pushTokenRepository.getToken().subscribeOn(Schedulers.io()),
            rxSingle { galvenorAnalytics.fetchDeviceId().galvenorId },
            BiFunction<String, String, CabinetDeviceInfoModel> { pushToken, deviceId ->
                CabinetDeviceInfoModel(
                    deviceId = deviceId,
                    pushToken = pushToken,
                    appVersion = "18.0.0",
                )
            }
        )
    }

}
