package ru.tinkoff.dolyame.sdk.internal.feature.bid

import androidx.lifecycle.ViewModel
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository

internal class BidViewModel(
    baseUrlToCheck: String,
    configRepository: ConfigRepository,
    val bidCoordinator: BidCoordinator,
) : ViewModel() {

    val allowedUrls: Set<String>

    init {
        val params = (configRepository as ConfigRepositoryImpl).localConfigHandler.currentConfig()
        // The config's whitelisted URL prefixes plus the start URL; as a set, a duplicate adds nothing.
        allowedUrls = params.webViewUrlWhitelist + baseUrlToCheck
    }

    /** The bid page's closing event (its JSON) ends the flow through the coordinator. */
    suspend fun processJson(json: String) = bidCoordinator.processBid(json)
}
