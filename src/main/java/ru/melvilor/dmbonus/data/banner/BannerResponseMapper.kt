/*
 * Converts a network banner item into the domain Banner, filling missing text fields with empty
 * strings and handing the creative payload to AdsCreativeDataMapper.
 */
package ru.melvilor.dmbonus.data.banner

import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.slots.response.BannerResponseItem

class BannerResponseMapper {
    fun toBanner(
        item: BannerResponseItem
    ): Banner {
        // isAdsCreative is true only when the response holds exactly true; null and false both
        // give false.
        return Banner(
            url = item.url.orEmpty(),
            imageUrl = item.image,
            waitTime = item.period,
            id = item.id.orEmpty(),
            title = item.title.orEmpty(),
            isAdsCreative = item.isAdsCreative == true,
            adsCreativeData = AdsCreativeDataMapper.toCreativeData(item.adsCreativeDataItem)
        )
    }
}
