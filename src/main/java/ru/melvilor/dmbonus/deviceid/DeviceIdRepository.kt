/*
 * Provides a device id that persists across launches. It checks the in-memory holder first, then
 * the id saved in preferences, then the advertising id from HMS or Google Play services, and
 * finally a random UUID. Each resolved id and its source are written to the holder so the
 * non-suspending getters can read them. A mutex serialises fetchDeviceId calls.
 */
package ru.melvilor.dmbonus.deviceid

import android.app.Application
import androidx.core.content.edit
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.deviceid.api.DeviceIdInfo
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.preferences.AppPreferences
import java.util.UUID

class DeviceIdRepository(
    private val app: Application,
    private val dmPreferences: AppPreferences,
    private val deviceIdInfoDataSource: DeviceIdInfoDataSource,
) : DeviceIdProvider {
    private val mutex = Mutex()

    /**
     * A caller waiting on the mutex finds the holder already filled by the previous caller, so
     * resolution does not repeat.
     */
    override suspend fun fetchDeviceId(): String = mutex.withLock {
        deviceIdInfoDataSource.deviceIdInfo?.deviceId ?: resolveDeviceId().deviceId
    }

    override fun getDeviceIdInfo(): DeviceIdInfo? {
        return deviceIdInfoDataSource.deviceIdInfo
    }

    /**
     * Returns null until fetchDeviceId has resolved an id.
     */
    override fun getDeviceId(): String? {
        return deviceIdInfoDataSource.deviceIdInfo?.deviceId
    }

    private suspend fun loadAdvertisingId(): String {
        return withContext(Dispatchers.IO) {
            // Any failure from either client becomes an empty string, which resolveDeviceId treats
            // as invalid.
            runCatching {
                if (dmPreferences.isHmsAvailable()) {
                    AdvertisingIdClient.getAdvertisingIdInfo(this@DeviceIdRepository.app.applicationContext).id
                } else {
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(this@DeviceIdRepository.app.applicationContext).id.orEmpty()
                }
            }.getOrElse {
                ""
            }
        }
    }

    private suspend fun resolveDeviceId(): DeviceIdInfo {
        val cachedId = dmPreferences.getString("current_device_id_key", "")
        if (!isInvalidDeviceId(cachedId)) {
            val source = dmPreferences.getString("current_device_id_source_key", "").ifEmpty { "unknown" }
            val deviceIdInfo = DeviceIdInfo(cachedId, source)
            deviceIdInfoDataSource.deviceIdInfo = deviceIdInfo
            return deviceIdInfo
        }
        var adsId = loadAdvertisingId()
        val source = if (isInvalidDeviceId(adsId)) {
            adsId = UUID.randomUUID().toString()
            "local"
        } else {
            "ads"
        }

        val deviceIdInfo = DeviceIdInfo(adsId, source)
        // Committed synchronously so the same id is reused on later launches.
        dmPreferences.spFromPM.edit(true) {
            putString("current_device_id_key", adsId)
            putString("current_device_id_source_key", source)
        }
        deviceIdInfoDataSource.deviceIdInfo = deviceIdInfo
        return deviceIdInfo
    }

    // An empty id, or one made up mostly of zeros, is not usable as a device id.
    private fun isInvalidDeviceId(deviceId: String?): Boolean {
        if (deviceId.isNullOrEmpty()) return true
        // For example, an id with 21 '0' characters is invalid, while one with 20 passes.
        return deviceId.count { it == '0' } > 20
    }
}
