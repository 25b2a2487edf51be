/*
 * Loads banners for a placement and maps the response into a domain list model. fetchBanners first
 * encodes placement, optional region and optional product ids into one filter string. It then
 * calls the API with that filter and the limit. It maps each returned banner, filling defaults for
 * missing fields. It also classifies the whole list from the response's meta type.
 */
package ru.melvilor.dmbonus.retailrocket.banner.data

import okhttp3.OkHttpClient
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.qualifier.ApiOkHttpClient
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel.BannerSource
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerModel
import ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.RetailRocketBannerApi
import ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.mapper.RetailRocketBannerMapper

class RetailRocketBannerRepository internal constructor(
    @ApiOkHttpClient val okHttpClient: OkHttpClient,
    @ApiV2 private val retailRocketApi: RetailRocketBannerApi,
    private val retailRocketMapper: RetailRocketBannerMapper
) {
    suspend fun fetchBanners(
        limit: Int,
        placement: String,
        regionIso: String?,
        productIds: List<String>?
    ): BannerListModel {
        // Pairs are written as key:value and joined by ";", e.g. placement "main", region "RU" and
        // ids [1, 2] give "placement:main;region.iso:RU;product.id[]:1,2".
        val queryBuilder = StringBuilder()
        queryBuilder.append("${API_QUERY_PARAM_PLACEMENT}:$placement")
        // A null region omits the region pair entirely.
        regionIso?.let { queryBuilder.append(";${API_QUERY_PARAM_REGION}:$it") }
        // A null or empty id list omits the product pair rather than sending an empty value.
        if (!productIds.isNullOrEmpty()) {
            queryBuilder.append(";${API_QUERY_PARAM_PRODUCT_IDS}:${productIds.joinToString(",")}")
        }

        val getBannersResponse = retailRocketApi.getBanners(
            limit = limit,
            filter = queryBuilder.toString()
        )

        // A response with no banner list yields an empty data list, not an error.
        val bannerList = getBannersResponse.banners.orEmpty().map {
            val mobileSource = SourceSelector.selectMobileSource(it.image)
            // Missing text fields become empty strings and a missing isActive becomes false. When
            // the image has no GIF, WebP or original mobile URL, imageUrl is an empty string.
            BannerModel(
                id = it.id.orEmpty(),
                isActive = it.isActive ?: false,
                title = it.title.orEmpty(),
                description = it.description.orEmpty(),
                buttonTitle = it.buttonTitle.orEmpty(),
                order = it.order.orZeroInt(),
                // GIF first, then WebP, then the original mobile image
                imageUrl = mobileSource?.gif ?: mobileSource?.webp ?: it.image?.mobile?.original ?: "",
                urlClick = it.urlClick.orEmpty(),
                urlView = it.urlView.orEmpty(),
                contentId = it.contentId.orEmpty()
            )
        }

        // A missing meta or type becomes an empty string, which like any unrecognized value maps
        // to UNDEFINED.
        val bannerType = when (getBannersResponse.meta?.type.orEmpty()) {
            TYPE_ORGANIC -> BannerSource.ORGANIC
            TYPE_SPONSORED -> BannerSource.SPONSORED
            else -> BannerSource.UNDEFINED
        }

        // The source is taken from meta as is, and is empty when meta or its source is absent.
        return BannerListModel(
            data = bannerList,
            type = bannerType,
            source = getBannersResponse.meta?.source.orEmpty()
        )
    }

    companion object {
        private const val API_QUERY_PARAM_PLACEMENT = "placement"
        private const val API_QUERY_PARAM_REGION = "region.iso"
        private const val API_QUERY_PARAM_PRODUCT_IDS = "product.id[]"

        /**
         * Exact values the response's meta type is compared against to pick the banner source.
         */
        private const val TYPE_ORGANIC = "recommendation"
        private const val TYPE_SPONSORED = "sp-visitors"
    }
}
