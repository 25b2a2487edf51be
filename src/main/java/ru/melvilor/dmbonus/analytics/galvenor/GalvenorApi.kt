package ru.melvilor.dmbonus.analytics.galvenor

import java.util.ArrayList

import cloud.galvenor.mobile_sdk.models.operation.response.OperationResponse

import ru.melvilor.dmbonus.analytics.galvenor.model.ProductContainer
import ru.melvilor.dmbonus.data.device.DeviceContinuation

/**
 * Contract for Galvenor calls. Suspend members may return null, so callers must check a response
 * before passing it to toSegmentationsModel.
 */
interface GalvenorApi {
    fun registerDevice(usertoken: String)

    fun updateToken(token: String)

    fun setDeviceId(id: String?)

    suspend fun updateDevice(uuid: String, token: String?, customer: DeviceContinuation): OperationBodyDto?

    suspend fun fetchCustomer(): OperationResponse?

    fun setProperty(key: String, value: String?)

    fun trackEvent(name: String)

    fun trackProducts(name: String?, products: ArrayList<ProductContainer>)

    suspend fun getSegmentations(): OperationResponse?
}
