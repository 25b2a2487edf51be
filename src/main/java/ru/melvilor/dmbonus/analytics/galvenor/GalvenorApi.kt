/*
 * Declares the calls the analytics layer makes to Galvenor. The suspend methods fetchDeviceId,
 * awaitWithTimeout and fetchIdentity return values, and fetchIdentity yields segmentations. The
 * rest return nothing and take product, cart, region, authorization, push-click or category data.
 */
package ru.melvilor.dmbonus.analytics.galvenor

import java.util.ArrayList

import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerInfo
import ru.melvilor.dmbonus.analytics.galvenor.model.ProductContainer
import ru.melvilor.dmbonus.analytics.galvenor.model.SegmentationsModel

/**
 * Contract for Galvenor calls, as [ru.melvilor.dmbonus.analytics.GalvenorAnalytics] makes them.
 */
interface GalvenorApi {
    fun viewProduct(productId: String, customerId: String?)

    fun setCartItemList(sap: String?, productList: ArrayList<ProductContainer>)

    suspend fun fetchDeviceId(): CustomerInfo

    suspend fun awaitWithTimeout(): String

    fun updateAreaInfo(regionISO: String)

    suspend fun fetchIdentity(galvenorId: String, phone: String?): SegmentationsModel

    fun subscribeAuthorization(customerId: String?)

    fun trackPushClick(uniqueKey: String)

    fun viewCategory(categoryId: String)
}
