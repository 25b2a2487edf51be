/*
 * Immutable banner record: texts, image, link, display period and targeting site, all required.
 */
package ru.melvilor.dmbonus.model.slots

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.utils.time.PeriodData

data class BannerData(
    val id: String,
    val title: String,
    val description: String,
    val image: String,
    val buttonTitle: String,
    val url: String,
    val period: PeriodData,
    val targetingSite: String,
    val isAdsCreative: Boolean,
    val adsCreativeData: AdsCreativeData
)
