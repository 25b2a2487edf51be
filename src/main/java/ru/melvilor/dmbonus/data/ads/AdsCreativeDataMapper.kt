/*
 * Converts a possibly null ad creative response into domain creative data, reading every field
 * null-safely so a null response still produces an object.
 */
package ru.melvilor.dmbonus.data.ads

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse

object AdsCreativeDataMapper {

    /**
     * The status is true only for exactly "active". The social flag is true if either social flag
     * is true, so a null response gives false for both.
     */
    fun toCreativeData(response: AdsCreativeDataResponse?): AdsCreativeData = AdsCreativeData(
        response?.id,
        response?.operatorId,
        response?.externalId,
        response?.status == "active",
        response?.token,
        response?.hasAdsLabel,
        response?.organization?.inn,
        response?.organization?.name,
        response?.isSocialBasicAds == true || response?.isSocialQuotaAds == true
    )
}
