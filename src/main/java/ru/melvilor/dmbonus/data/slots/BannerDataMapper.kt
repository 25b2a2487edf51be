/*
 * Converts one slot banner response into BannerData, choosing the image source and replacing
 * missing fields with empty values. Each banner is handled by a single invoke call, so the mapper
 * keeps no state between banners.
 */
package ru.melvilor.dmbonus.data.slots

import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.model.slots.response.BannerResponse
import ru.melvilor.dmbonus.utils.time.PeriodData

class BannerDataMapper(slotsMapper: SlotsMapper) : (BannerResponse) -> BannerData {
    override fun invoke(banner: BannerResponse): BannerData {
        return banner.let { bnr ->
            // With a mobile thumbnail the mobile original is used, otherwise the selected WebP source.
            val bannerMobileSource = with(bnr.imageSourceX?.mobile) {
                // A null mobile block also takes this branch, and if no WebP source is found the
                // image becomes an empty string.
                val original = if (this?.thumbnail == null) SourceSelector.selectMobileSource(bnr.imageSourceX)?.webp ?: ""
                else bnr.imageSourceX?.mobile?.original.orEmpty()
                original
            }

            BannerData(
                id = bnr.id.orEmpty(),
                title = bnr.title.orEmpty(),
                description = bnr.description.orEmpty(),
                image = bannerMobileSource,
                buttonTitle = bnr.buttonTitle.orEmpty(),
                url = bnr.url.orEmpty(),
                period = PeriodData(
                    from = bnr.period?.from.orEmpty(),
                    to = bnr.period?.to.orEmpty()
                ),
                targetingSite = bnr.targeting?.site?.values.orEmpty(),
                isAdsCreative = bnr.isAdsCreative == true,
                adsCreativeData = AdsCreativeDataMapper.toCreativeData(bnr.adsCreativeData),
            )
        }
    }
}
