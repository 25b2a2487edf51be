/*
 * Creates a bid for the purchase held in memory and parses bid status events sent from a WebView,
 * returning each outcome as a Result instead of throwing. Both methods catch any exception with
 * runCatching, map it to a log event through the LogEventMapper and pass it to the Logger, then
 * return the failure to the caller. createBid reads the purchase from purchaseDataSource and, on
 * success, stores the new bid in bidDataSource.
 */
package ru.tinkoff.dolyame.sdk.internal.data.repository

import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LogEventMapper
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.OtherFailure
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.TcbLogRecord
import ru.tinkoff.dolyame.sdk.internal.data.datasource.SdkDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.BidDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPurchaseDataSource
import ru.tinkoff.dolyame.sdk.internal.model.Bid
import ru.tinkoff.dolyame.sdk.internal.model.BidStatus

internal class BidRepository(
    private val sdkDataSource: SdkDataSource,
    private val purchaseDataSource: InMemoryPurchaseDataSource,
    private val eventLogsFactory: LogEventMapper,
    private val logger: Logger,
    internal val bidDataSource: BidDataSource,
) {

    suspend fun createBid(): Result<Bid> = runCatching {
        val purchase = purchaseDataSource.getPurchase()
        // The bid is stored only after the data source returns it; if creation throws, setBid is
        // skipped and bidDataSource is left as it was.
        sdkDataSource.createBid(purchase).also { bidDataSource.setBid(it) }
    }.onFailure { throwable ->
        eventLogsFactory.toEvent(TcbLogRecord("Exception on bid creation", POST_BID, throwable))
            .also(logger::logEvent)
    }

    /**
     * The raw json is put into the failure message, so the payload that could not be parsed
     * appears in the log.
     */
    suspend fun parseWebViewEvent(json: String): Result<BidStatus> = runCatching {
        sdkDataSource.parseWebViewBidEvent(json)
    }.onFailure { throwable ->
        eventLogsFactory.toEvent(
            failure = OtherFailure("WebView event parsing error, json: $json", throwable)
        ).also(logger::logEvent)
    }

    private companion object {
        /**
         * Path tag passed in the log record for a failed bid creation.
         */
        private const val POST_BID = "/create"
    }
}
