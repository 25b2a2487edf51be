package ru.melvilor.dmbonus.raffle.presentation.banner.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItem

private class RaffleBannerErrorHandler(
        private val sendBlockErrorApm: suspend (Throwable) -> Unit,
        private val dataState: MutableStateFlow<List<RaffleBannerItem.State>?>,
) {

    suspend fun handle(throwable: Throwable) {
        sendBlockErrorApm(throwable)
        // Null rather than an empty list separates a failed load from a load with no banners.
        dataState.value = null
    }
}
