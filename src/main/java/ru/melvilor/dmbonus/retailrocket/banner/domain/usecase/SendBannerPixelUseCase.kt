package ru.melvilor.dmbonus.retailrocket.banner.domain.usecase

/**
 * Carries the dispatcher and repository. The pixel extension uses the repository's okHttpClient.
 */
class SendBannerPixelUseCase(
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    val repository: ru.melvilor.dmbonus.retailrocket.banner.data.RetailRocketBannerRepository,
)
