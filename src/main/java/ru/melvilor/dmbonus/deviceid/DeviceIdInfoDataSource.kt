/*
 * In-memory holder for the resolved device id, null until one is resolved.
 */
package ru.melvilor.dmbonus.deviceid

import ru.melvilor.dmbonus.deviceid.api.DeviceIdInfo

class DeviceIdInfoDataSource {
    @Volatile
    var deviceIdInfo: DeviceIdInfo? = null
}
