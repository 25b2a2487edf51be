/*
 * Turns the JSON a web page reports about a bid into a BidStatus. It decodes the raw string with
 * the Json instance held by the BidDataSource, then maps the remote stage onto the SDK's BidStage.
 * Several remote stages collapse into one local stage, and parse repeats the work on each call.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource

import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.BidStageRemote
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.WebViewBidInfoResponse
import ru.tinkoff.dolyame.sdk.internal.model.BidStage
import ru.tinkoff.dolyame.sdk.internal.model.BidStatus

internal class WebViewBidInfoParser(
    private val dataSource: BidDataSource,
    private val rawJson: String,
) {
    fun parse(): BidStatus {
        // Throws if rawJson doesn't decode into WebViewBidInfoResponse; nothing is caught here.
        val response = dataSource.json.decodeFromString<WebViewBidInfoResponse>(this.rawJson)
        // With no else branch, this expression must cover every BidStageRemote value, so a new
        // remote stage won't compile until it is mapped.
        val status = when (response.stage) {
            BidStageRemote.NEW -> BidStage.NEW
            // APPROVED and AWAITING_CONFIRMATION both count as PAYMENT, and AWAITING_SHIP and
            // AWAITING_COMMIT both count as PAID.
            BidStageRemote.APPROVED -> BidStage.PAYMENT
            BidStageRemote.PAYMENT_FAIL -> BidStage.PAYMENT_FAIL
            BidStageRemote.REJECTED -> BidStage.REJECTED
            BidStageRemote.CANCELED -> BidStage.CANCELED
            BidStageRemote.TIMEOUT -> BidStage.ERROR_TIMEOUT
            BidStageRemote.AWAITING_SHIP -> BidStage.PAID
            BidStageRemote.AWAITING_COMMIT -> BidStage.PAID
            BidStageRemote.AWAITING_CONFIRMATION -> BidStage.PAYMENT
            BidStageRemote.REJECTED_QUANTITIES -> BidStage.REJECTED_QUANTITIES
            BidStageRemote.INSTALLMENT -> BidStage.INSTALLMENT
            BidStageRemote.PAYMENT_WITHOUT_INSTALLMENT -> BidStage.PAYMENT_WITHOUT_INSTALLMENT
            BidStageRemote.FILLING -> BidStage.FILLING
            BidStageRemote.REJECTED_LIMIT_DETAILED -> BidStage.REJECTED_LIMIT_DETAILED
            BidStageRemote.REJECTED_LIMIT -> BidStage.REJECTED_LIMIT
            BidStageRemote.REJECTED_OVERDUE -> BidStage.REJECTED_OVERDUE
            // The bid API's own stages, should the page report them.
            BidStageRemote.PAYMENT -> BidStage.PAYMENT
            BidStageRemote.PAID -> BidStage.PAID
            BidStageRemote.ERROR_TIMEOUT -> BidStage.ERROR_TIMEOUT
            BidStageRemote.ATTACH,
            BidStageRemote.ATTACH_SUCCESS,
            BidStageRemote.UNKNOWN -> BidStage.UNKNOWN
        }

        return BidStatus(status)
    }
}
