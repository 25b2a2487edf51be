/*
 * Fetches the raffle list through RaffleApi and turns each network item into a RaffleModel,
 * filling missing text with empty strings and leaving absent optional blocks null. It also sends
 * join and close requests for a raffle, taking a token from TokenRepository before each one. Every
 * call inspects the Retrofit response itself and throws a plain Exception instead of returning a
 * partial result, so callers must catch failures.
 */
package ru.melvilor.dmbonus.raffle.data

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel
import ru.melvilor.dmbonus.raffle.data.network.RaffleApi
import ru.melvilor.dmbonus.raffle.data.network.mapper.RaffleMapper

/**
 * Holds no mutable state, so calls may be made in any order; each method performs one network
 * request and maps or checks its result.
 */
class RaffleRepository(
    private val raffleApi: RaffleApi,
    private val raffleMapper: RaffleMapper,
    private val tokenRepository: TokenRepository,
    private val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * Requests only the first page, with offset 0 and at most 20 items and the fixed site value,
     * so raffles after the twentieth are never returned.
     */
    suspend fun loadRaffles(): List<RaffleModel> = raffleApi.getListLottery(
        limit = DEFAULT_LIMIT,
        offset = DEFAULT_OFFSET,
        site = PLATFORM,
    ).run {
        // A successful response whose body or list is null also goes to the throwing branch;
        // body() is read again below, and this check is what lets the !! there assume a present
        // list.
        if (isSuccessful && body()?.list != null) {
            // The mapping below is written out inline field by field.
            with(raffleMapper) {
                // Null entries in the list are not dropped: each one still yields a RaffleModel
                // with empty id, dates, alias and link, isWebView true, null banner and infoState,
                // and REGULAR type.
                body()!!.list!!.map {
                    // Defaults inside each item: isWebView is false only when the server sends
                    // false explicitly. When a banner exists its title is always built, with empty
                    // text when the server omits it. An unknown action button type becomes SHARE.
                    // The info state copies alias from the raffle item and always has both
                    // buttons. Any type other than "battle_pass", including null, maps to REGULAR.
                    RaffleModel(
                        id = it?.id.orEmpty(),
                        dateStart = it?.dateStart.orEmpty(),
                        dateEnd = it?.dateEnd.orEmpty(),
                        alias = it?.alias.orEmpty(),
                        infoLink = it?.infoLink.orEmpty(),
                        isWebView = it?.isWebView != false,
                        banner = it?.banner?.let { banner ->
                            RaffleModel.BannerModel(
                                backgroundImageUrl = banner.backgroundImage,
                                background = banner.background.orEmpty(),
                                lottie = banner.lottieUrl.orEmpty(),
                                label = banner.label?.let { label ->
                                    RaffleModel.BannerModel.LabelModel(
                                        text = label.text.orEmpty(),
                                        textColor = label.textColor.orEmpty()
                                    )
                                },
                                badge = banner.badge?.let { badge ->
                                    RaffleModel.BannerModel.BadgeModel(
                                        text = badge.text.orEmpty(),
                                        background = badge.background.orEmpty(),
                                        textColor = badge.textColor.orEmpty()
                                    )
                                },
                                title = banner.title.let { title ->
                                    RaffleModel.BannerModel.TitleModel(
                                        text = title?.text.orEmpty(),
                                        textColor = title?.textColor.orEmpty(),
                                        trailing = title?.trailingUrl
                                    )
                                },
                                additional = banner.additional?.let { additional ->
                                    RaffleModel.BannerModel.AdditionalModel(
                                        text = additional.text.orEmpty(),
                                        textColor = additional.textColor.orEmpty()
                                    )
                                },
                                button = banner.button?.let { button ->
                                    RaffleModel.BannerModel.ButtonModel(
                                        text = button.text.orEmpty(),
                                        textColor = button.textColor.orEmpty(),
                                        background = button.background.orEmpty()
                                    )
                                },
                                actionButton = banner.actionButton?.let { actionButton ->
                                    RaffleModel.BannerModel.ActionButtonModel(
                                        type = RaffleModel.BannerModel.ActionButtonModel.ActionButtonType.values()
                                            .firstOrNull { it.value == actionButton.type }
                                            ?: RaffleModel.BannerModel.ActionButtonModel.ActionButtonType.SHARE,
                                        iconUrl = actionButton.iconUrl.orEmpty(),
                                        titleShare = actionButton.titleShare.orEmpty(),
                                        link = actionButton.link.orEmpty(),
                                    )
                                },
                                advertisement = AdsCreativeDataMapper.toCreativeData(banner.advertisement)
                            )
                        },
                        infoState = it?.infoState?.let { infoState ->
                            RaffleModel.InfoStateModel(
                                title = infoState.title.orEmpty(),
                                alias = it.alias.orEmpty(),
                                firstButton = infoState.firstButton.let { button ->
                                    RaffleModel.InfoStateModel.FirstButton(
                                        text = button?.text.orEmpty(),
                                        link = button?.link.orEmpty(),
                                        isParticipate = button?.isParticipate == true,
                                    )
                                },
                                secondButton = infoState.secondButton.let { button ->
                                    RaffleModel.InfoStateModel.SecondButton(
                                        text = button?.text.orEmpty(),
                                        link = button?.link.orEmpty(),
                                    )
                                },
                                lottieUrl = infoState.lottieUrl.orEmpty(),
                                additionalInfo = infoState.additionalInfo.orEmpty(),
                            )
                        },
                        type = when (it?.type) {
                            "regular" -> RaffleModel.RaffleType.REGULAR
                            "battle_pass" -> RaffleModel.RaffleType.BATTLE_PASS
                            else -> RaffleModel.RaffleType.REGULAR
                        }
                    )
                }
            }
        } else {
            // Also reached for a successful response without a list, where Retrofit's errorBody()
            // is null and the message becomes the text "null".
            throw Exception("${errorBody()}")
        }
    }

    /**
     * The argument is sent as the alias parameter, so callers must pass the raffle's alias.
     */
    suspend fun joinLottery(lotteryId: String) {
        // The token is obtained before the request; if fetchToken throws, nothing is sent.
        val token = tokenRepository.fetchToken(false)
        raffleApi.sendJoinLottery(
            token = token,
            alias = lotteryId
        ).run {
            // Only the success flag is checked; any response body is ignored and the function
            // returns normally on success.
            if (!isSuccessful) throw Exception("${errorBody()}")
        }
    }

    /**
     * Same flow as joinLottery, against the close endpoint, with the argument also sent as alias.
     */
    suspend fun closeLottery(lotteryId: String) {
        // Fetched again per call rather than cached in this class.
        val token = tokenRepository.fetchToken(false)
        raffleApi.sendCloseLottery(
            token = token,
            alias = lotteryId
        ).run {
            // Failure surfaces the same way as in joinLottery, as an Exception whose message is
            // built from errorBody().
            if (!isSuccessful) throw Exception("${errorBody()}")
        }
    }

    /**
     * Constants used only by the list request.
     */
    private companion object {
        /**
         * Page size for loadRaffles; there is no way to ask for more.
         */
        const val DEFAULT_LIMIT = 20
        /**
         * Always the first page.
         */
        const val DEFAULT_OFFSET = 0
        /**
         * Sent as the site parameter of the list request only; join and close do not send it.
         */
        const val PLATFORM = "zoozavr"
    }
}
