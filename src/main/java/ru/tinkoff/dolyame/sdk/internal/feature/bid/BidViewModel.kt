package ru.tinkoff.dolyame.sdk.internal.feature.bid

import androidx.lifecycle.ViewModel
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository

internal class BidViewModel(
    baseUrlToCheck: String,
    configRepository: ConfigRepository,
    val bidCoordinator: BidCoordinator,
) : ViewModel() {

    val allowedUrls: Set<String>

    init {
        val params = configRepository.getLocalConfig()
        // Configured header templates plus the start URL; as a set, a duplicate adds nothing.
        allowedUrls = params.headerTemplate + baseUrlToCheck
    }
}
