/*
 * Builds an analytics event from a name and a caller's block, then adds purchase, bid, app-version
 * and config context before passing it to each tracker's logger. The context keys are written
 * after the block runs, so they replace any caller values under the same keys. The purchase,
 * current bid and config are read at call time rather than cached.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.provider

import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsTrackers
import ru.tinkoff.dolyame.sdk.internal.core.analytics.event.AnalyticsEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.DolyameLogger
import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider
import ru.tinkoff.dolyame.sdk.internal.data.repository.BidRepository
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.data.repository.PurchaseRepository
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.model.NoPartnersFlow

internal class AnalyticsReporter(
    private val purchaseRepository: PurchaseRepository,
    private val bidRepository: BidRepository,
    private val configRepository: ConfigRepository,
    private val analytics: AnalyticsTrackers,
    private val versionProvider: VersionProvider,
) {

    fun trackEvent(name: String, block: AnalyticsEvent.() -> Unit) {
        // LinkedHashMap keeps insertion order, so the caller's parameters come before the context
        // keys added below.
        val event = AnalyticsEvent(LinkedHashMap(), name).apply(block)
        event.parameters["Partner"] = purchaseRepository.dataSource.getPurchase().partner.id
        event.parameters["Order_Id"] = purchaseRepository.dataSource.getPurchase().order.id
        // This is null while no bid is current, for example after a logout clears it.
        event.parameters["Order_Id_TCB"] = bidRepository.bidDataSource.currentBid.get()?.bidId
        event.parameters["App_Version"] = versionProvider.packageInfo.versionName
        event.parameters["SDK_Version"] = "2.1.4"

        val localConfigHandler = (configRepository as ConfigRepositoryImpl).localConfigHandler
        val config = localConfigHandler.config
        // PartnersFlow is added only when a config is loaded and it is not NoPartnersFlow.
        if (config != null && config !is NoPartnersFlow) {
            event.parameters["PartnersFlow"] =
                localConfigHandler.currentConfig().partnersFlow.name
        }

        // For each tracker, only the event name is passed to the logger's regularFilter, under the
        // "analytics" tag.
        analytics.trackers.forEach {
            (it.holder.logger as DolyameLogger).regularFilter.write(
                1,
                null,
                "analytics",
                event.name,
                null
            )
        }
    }
}
