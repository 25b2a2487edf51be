/*
 * Registers a device through the Galvenor identity call, passing the possibly null token through
 * unchanged. It reduces the response to a GalvenorDeviceInfoModel holding the Galvenor id and
 * whether any customer segment matches one fixed external id.
 */
package ru.melvilor.dmbonus.data.device

import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.data.device.mapper.DeviceMapper
import ru.melvilor.dmbonus.domain.device.model.GalvenorDeviceInfoModel
import ru.melvilor.dmbonus.domain.device.repository.DeviceRepository

class DeviceRepositoryImpl(
    private val deviceMapper: DeviceMapper,
    private val galvenorAnalytics: GalvenorApi
) : DeviceRepository {
    override suspend fun registerDevice(deviceId: String, token: String?): GalvenorDeviceInfoModel {
        return galvenorAnalytics.fetchIdentity(deviceId, token)
            .let { userSegmentations ->
                with(deviceMapper) {
                    val galvenorId = userSegmentations.customerDeviceInfoModel.ids.galvenorId
                    // The external id is compared ignoring case, and an empty segment list yields
                    // false.
                    val hasMadeZooOrders = userSegmentations.customerSegmentationModels.firstOrNull {
                        it.segment.ids.externalId.equals("customerZooMobileApp366days", true)
                    } != null
                    GalvenorDeviceInfoModel(galvenorId, hasMadeZooOrders)
                }
            }
    }
}
