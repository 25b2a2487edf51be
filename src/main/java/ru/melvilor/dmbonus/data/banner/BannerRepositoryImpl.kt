/*
 * Loads the banner for an ad slot by fetching it from MiscApiV1 and converting the response into
 * the domain Banner through BannerResponseMapper.
 */
package ru.melvilor.dmbonus.data.banner

import ru.melvilor.dmbonus.domain.banner.BannerRepository
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.network.misc.MiscApiV1

class BannerRepositoryImpl(
    private val miscApiV1: MiscApiV1,
    private val bannerResponseMapper: BannerResponseMapper
) : BannerRepository {

    override suspend fun loadBanners(slotId: String): Banner {
        // No exception is caught here, so a failed request propagates to the caller.
        return bannerResponseMapper.toBanner(miscApiV1.getBanner(slotId))
    }
}
