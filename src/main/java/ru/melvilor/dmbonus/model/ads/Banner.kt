package ru.melvilor.dmbonus.model.ads

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

/**
 * An advertising banner of a slot: its link, pictures and the period in which it is shown.
 */
class Banner(
    @SerializedName("url")
    val url: String = "",
    imageUrl: BannerImage? = null,
    waitTime: DatePeriod? = null,
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("is_ads_creative")
    val isAdsCreative: Boolean = false,
    @SerializedName("ads_creative_data")
    val adsCreativeData: AdsCreativeData? = null,
) {
    @SerializedName("image")
    private val image: BannerImage? = imageUrl

    @SerializedName("period")
    private val period: DatePeriod? = waitTime

    /** The slot the banner was loaded for; set by the screen that shows it. */
    var slotId: String? = null

    val imageUrl: String? get() = image?.imageUrl
    val tabletImageUrl: String? get() = image?.tabletImageUrl
    val linkUrl: String? get() = url

    /** A banner without a full period is always shown. */
    fun isActiveNow(): Boolean {
        val from = period?.from ?: return true
        val to = period.to ?: return true
        return combineDates(from, to)
    }

    companion object {
        @JvmStatic
        fun combineDates(dateFrom: Date, dateTo: Date): Boolean = ActiveNowCheck(dateFrom, dateTo)
    }
}
