/*
 * Reads promo-coin data over PromocoinsApi and turns the network DTOs into domain models for the
 * promo-coin feature. loadConfig keeps the mapped config in PromocoinsCoinCache under one key, so
 * only a cache miss reaches the network. The config and user-status mappings tolerate missing
 * data: absent nested objects still yield models, with empty strings, false or the orZeroInt
 * result in their fields. sendPromocode fetches a token first, then exchanges coins, and turns any
 * failure into one of three exception types, reading the HTTP error body to tell a sold-out
 * product group from other errors.
 */
package ru.melvilor.dmbonus.promocoins.data

import com.google.gson.Gson
import retrofit2.HttpException
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.promocoins.cache.PromocoinsCoinCache
import ru.melvilor.dmbonus.promocoins.data.network.PromocoinsApi
import ru.melvilor.dmbonus.promocoins.data.network.error.PromocoinsException
import ru.melvilor.dmbonus.promocoins.data.network.error.PromocoinsExchangeErrorResponse
import ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsConfigMapper
import ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsExchangeCoinsMapper
import ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsExchangeErrorMapper
import ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsUserStatusMapper
import ru.melvilor.dmbonus.promocoins.data.network.model.request.PromocoinsExchangeCoinsRequest
import ru.melvilor.dmbonus.promocoins.domain.PromocoinsRepository
import ru.melvilor.dmbonus.promocoins.domain.data.CampaignForms
import ru.melvilor.dmbonus.promocoins.domain.data.CoinForms
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsMainScreenBlocksModel
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsPartnerFormsModel
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsProfileBannerModel
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsUserStatusModel

class PromocoinsRepositoryImpl(
    private val cache: PromocoinsCoinCache,
    private val api: PromocoinsApi,
    private val configMapper: PromocoinsConfigMapper,
    private val userStatusMapper: PromocoinsUserStatusMapper,
    private val exchangeCoinsMapper: PromocoinsExchangeCoinsMapper,
    private val exchangeErrorMapper: PromocoinsExchangeErrorMapper,
    private val buildConfigProvider: BuildConfigProvider,
    private val tokenRepository: TokenRepository
) : PromocoinsRepository {

    /**
     * Returns null without any network call when campaignName is null; otherwise the campaign name
     * is passed to fetchUserStatus together with the deep link.
     */
    override suspend fun requestPromocoin(deepLink: String, campaignName: String?): PromocoinsUserStatusModel? {
        return campaignName?.let { fetchUserStatus(deepLink, it) }
    }

    /**
     * Forwards every argument, nullable ones included, unchanged to the API, and the return type
     * is whatever getPromocoinsPrizes returns.
     */
    override suspend fun updateCampaign(campaignName: String, phone: String?, promocode: String?, alias: String?, partnerName: String?, categoryName: String?) =
        api.getPromocoinsPrizes(campaignName, phone, promocode, alias, partnerName, categoryName)

    @Suppress("NestedBlockDepth")
    override suspend fun sendPromocode(alias: String, phone: String?, productGroup: String): String {
        // The token is fetched outside the try block, so a failure while getting the token
        // propagates as thrown and is not mapped below. With forceReload = false the repository
        // may hand back a token it already holds.
        val token = tokenRepository.fetchToken(forceReload = false)
        return try {
            // A response whose promocodeText is null yields an empty string rather than an error.
            api.exchangeCoins(token, alias, PromocoinsExchangeCoinsRequest(phone, productGroup)).promocodeText.orEmpty()
        } catch (throwable: Throwable) {
            // Every failure becomes one of three types: ProductSoldOutException,
            // PromocoinsGeneralException, or a plain Exception wrapping the original cause for
            // anything that is not an HttpException.
            throw when (throwable) {
                is HttpException -> {
                    // A missing response or error body leaves this null, which skips parsing and
                    // falls through to the general exception. The OkHttp body is consumed by
                    // string(), so it is read just this once.
                    val responseBody = throwable.response()?.errorBody()?.string()
                    val errorResponse = responseBody?.let { Gson().fromJson(it, PromocoinsExchangeErrorResponse::class.java) }
                    // For example, an error body of {"code":"PRODUCT_GROUP_SOLD_OUT"} gives
                    // ProductSoldOutException; any other code, a null code or no body gives
                    // PromocoinsGeneralException.
                    when (errorResponse?.code) {
                        "PRODUCT_GROUP_SOLD_OUT" -> PromocoinsException.ProductSoldOutException
                        else -> PromocoinsException.PromocoinsGeneralException
                    }
                }
                else -> Exception(throwable)
            }
        }
    }

    override suspend fun loadConfig(): PromocoinsConfig {
        // The API is only called when the cache returns null. The result is stored before being
        // returned, and if fetchConfig throws, nothing is cached, so the next call tries again.
        return cache.get(PROMOCOINS_CONFIG_KEY) ?: fetchConfig().also { cache.put(PROMOCOINS_CONFIG_KEY, it) }
    }

    private suspend fun fetchConfig(): PromocoinsConfig {
        // The config is always requested with the same fixed literal, whatever campaign other
        // methods use.
        val coinDetails = api.getPromocoinsConfig("zoozavr")
        // Only the first coinsDetail entry is read; a null response or null list leaves details
        // and configDto null, and every field below then takes its default.
        val details = coinDetails?.coinsDetail?.get(0)
        val configDto = details?.config

        // Plain let, not ?.let, is used here and in the blocks below, so each model is built even
        // when its DTO is null, with empty strings in place of the missing forms.
        val campaignForms = configDto?.campaignForms.let { forms ->
            CampaignForms(forms?.nominative.orEmpty(), forms?.genitive.orEmpty())
        }

        // Coin names come in six grammatical cases for both singular and plural; each missing case
        // becomes an empty string on its own.
        val coinForms = configDto?.coinForms.let { forms ->
            CoinForms(
                forms?.singular.let { singular ->
                    CoinForms.SingularForms(
                        singular?.nominative.orEmpty(),
                        singular?.genitive.orEmpty(),
                        singular?.dative.orEmpty(),
                        singular?.accusative.orEmpty(),
                        singular?.instrumental.orEmpty(),
                        singular?.prepositional.orEmpty()
                    )
                },
                forms?.plural.let { plural ->
                    CoinForms.PluralForms(
                        plural?.nominative.orEmpty(),
                        plural?.genitive.orEmpty(),
                        plural?.dative.orEmpty(),
                        plural?.accusative.orEmpty(),
                        plural?.instrumental.orEmpty(),
                        plural?.prepositional.orEmpty()
                    )
                }
            )
        }

        val partnerForms = configDto?.partnerForms.let { forms ->
            PromocoinsPartnerFormsModel(
                forms?.nominative.orEmpty(),
                forms?.genitive.orEmpty(),
                forms?.dative.orEmpty(),
                forms?.accusative.orEmpty(),
                forms?.instrumental.orEmpty(),
                forms?.prepositional.orEmpty()
            )
        }

        val prizeLimit = configDto?.prizeLimit.orZeroInt()

        val coinCost = configDto?.coinCost.orZeroInt()

        val coinIcon = configDto?.coinIcon.orEmpty()

        val rulesUrl = configDto?.rulesUrl.orEmpty()

        // The banner's ad text comes from the nested adsCreative object, so a missing adsCreative
        // also yields an empty string.
        val profileBanner = configDto?.profileBanner.let { banner ->
            PromocoinsProfileBannerModel(
                banner?.background.orEmpty(),
                banner?.image.orEmpty(),
                banner?.title.orEmpty(),
                banner?.caption.orEmpty(),
                banner?.adsCreative?.text.orEmpty()
            )
        }

        // The main-screen blocks are assembled from header, coins and prizes sub-DTOs, and each
        // sub-model is created even when its DTO is absent.
        val blocks = configDto?.blocks.let { blocksDto ->
            val header = blocksDto?.header.let { headerDto ->
                PromocoinsMainScreenBlocksModel.HeaderModel(
                    headerDto?.backgroundColor.orEmpty(),
                    PromocoinsMainScreenBlocksModel.HeaderModel.ImageModel(headerDto?.image?.imageUrl.orEmpty()),
                    headerDto?.adsCreativeData?.text.orEmpty()
                )
            }

            val coins = blocksDto?.coins.let { coinsDto ->
                PromocoinsMainScreenBlocksModel.CoinsModel(
                    coinsDto?.backgroundColor.orEmpty(),
                    coinsDto?.imageUrl.orEmpty()
                )
            }

            val prizes = blocksDto?.prizes.let { prizesDto ->
                PromocoinsMainScreenBlocksModel.PrizesModel(
                    prizesDto?.backgroundColor.orEmpty(),
                    prizesDto?.imageUrl.orEmpty(),
                    prizesDto?.noPrizesImageUrl.orEmpty()
                )
            }

            PromocoinsMainScreenBlocksModel(header, coins, prizes)
        }

        val campaignProductsUrl = configDto?.campaignProductsUrl.orEmpty()

        val campaignAlias = configDto?.campaignAlias.orEmpty()

        // alias, isActive and site come from the detail entry itself, not from its nested config;
        // with no detail, isActive is false.
        return PromocoinsConfig(
            alias = details?.alias.orEmpty(),
            isActive = details?.isActive ?: false,
            site = details?.site.orEmpty(),
            campaignForms = campaignForms,
            coinForms = coinForms,
            partnerForms = partnerForms,
            prizeLimit = prizeLimit,
            coinCost = coinCost,
            coinIcon = coinIcon,
            rulesUrl = rulesUrl,
            profileBanner = profileBanner,
            blocks = blocks,
            campaignProductsUrl = campaignProductsUrl,
            campaignAlias = campaignAlias
        )
    }

    private suspend fun fetchUserStatus(deepLink: String, campaignName: String): PromocoinsUserStatusModel {
        val userStatus = api.getPromocoinsUserStatus(deepLink, campaignName)

        // The status model is built directly here and carries the orZeroInt result of coinsCount.
        return userStatus.let { status ->
            PromocoinsUserStatusModel(
                status.coinsCount.orZeroInt(),
                status.prizes.orEmpty().map {
                    PromocoinsUserStatusModel.PromocoinsPrizesModel(
                        PromocoinsUserStatusModel.PromocoinsPrizesModel.PromocoinsPromocodeModel(
                            it.promocode?.id.orEmpty(),
                            it.promocode?.text.orEmpty()
                        ),
                        it.prize
                    )
                }
            )
        }
    }

    @Suppress("ConstPropertyName")
    companion object {

        /**
         * The single cache key; the config is the only value this class stores in the cache.
         */
        private const val PROMOCOINS_CONFIG_KEY = "PROMOCOINS_CONFIG_KEY"
    }
}
