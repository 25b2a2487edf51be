/*
 * Turns a successful Galvenor response into a CustomerInfo and resumes the waiting coroutine with
 * it. GalvenorAnalytics.fetchDeviceId uses it as the SDK success callback. A missing galvenorId,
 * or any exception while reading the response, resumes the continuation with a failure instead.
 */
package ru.melvilor.dmbonus.analytics

import cloud.galvenor.mobile_sdk.models.operation.response.OperationResponse
import kotlin.coroutines.Continuation
import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerInfo
import ru.melvilor.dmbonus.ext.requireNotNullParam

class CustomerIdsCallback(
    private val owner: GalvenorAnalytics,
    private val continuation: Continuation<CustomerInfo>,
) : (OperationResponse) -> Unit {
    override fun invoke(response: OperationResponse) {
        try {
            owner.showDebugToast("getIdByDevice")
            // Ids are looked up by exact string key, and a null anywhere in the chain leaves
            // galveNorId null.
            val galveNorId = response.customer?.ids?.ids?.get("galvenorId")
            galveNorId.requireNotNullParam(null)
            val result = Result.success(
                CustomerInfo(
                    galvenorId = galveNorId,
                    userWebSiteId = response.customer?.ids?.ids?.get("userwebsiteid"),
                    cftId = response.customer?.ids?.ids?.get("cFTID"),
                    regionISO = response.customer?.area?.ids?.ids?.get("externalId"),
                )
            )
            continuation.resumeWith(result)
        } catch (e: Exception) {
            // The caught exception becomes the cause of a new Exception, not the failure itself.
            continuation.resumeWith(Result.failure(Exception(e)))
        }
    }
}
