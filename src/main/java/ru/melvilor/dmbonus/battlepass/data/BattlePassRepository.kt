/*
 * Fetches battle pass data from the remote API and turns the nullable network models into domain
 * models, filling absent strings with empty text and absent optional parts with null. Detail,
 * history and prize reads call the API without a token and map the result directly. The
 * send-email, receive and mark-viewed writes first fetch a token from the token repository, pass
 * it to the API, and rely on the shared response check to turn an unsuccessful HTTP status into an
 * exception.
 */
package ru.melvilor.dmbonus.battlepass.data

import retrofit2.Response
import ru.melvilor.dmbonus.battlepass.data.network.BattlePassApi
import ru.melvilor.dmbonus.battlepass.data.network.mapper.BaseMapper
import ru.melvilor.dmbonus.battlepass.data.network.mapper.BattlePassMapper
import ru.melvilor.dmbonus.battlepass.data.network.mapper.EmptyMapper
import ru.melvilor.dmbonus.battlepass.data.network.mapper.StateMapper
import ru.melvilor.dmbonus.battlepass.data.network.model.request.SendBattlePassPrizeRequest
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassHistory
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassHistoryMeta
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassOperation
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassPrize
import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.orZeroInt

/**
 * Only raffleMapper, raffleApi and tokenRepository are used by the methods here; reads need no
 * token, writes each fetch one per call.
 */
class BattlePassRepository(
    private val raffleApi: BattlePassApi,
    private val raffleMapper: StateMapper,
    private val prizeMapper: BattlePassMapper,
    private val historyMapper: EmptyMapper,
    private val tokenRepository: TokenRepository,
) {

    /**
     * Only the HTTP status is checked. The thrown Throwable carries the raw error body text as its
     * message, or a null message when there is no error body.
     */
    private fun Response<*>.checkSuccessful() {
        if (!this.isSuccessful) {
            throw Throwable(this.errorBody()?.string())
        }
    }

    /**
     * Every step uses safe calls on the response, so a response missing any part still yields a
     * model whose strings are empty and whose optional parts are null.
     */
    suspend fun loadBattlePassDetail(battlePassAlias: String): BattlePassDataModel {
        return raffleApi.getBattlePassDetail(battlePassAlias).let { battlePassData ->

            val information = battlePassData?.information
            val status = information?.status

            val title = status?.title?.let { BaseMapper.mapText(it) }
            // Unlike title, detailLink and button, which stay null when absent, the text is always
            // passed to mapText, even when the status or its text is missing.
            val text = BaseMapper.mapText(status?.text)
            val detailLink = status?.textLink?.let { BaseMapper.mapText(it) }
            val button = status?.button?.let { BaseMapper.mapButton(it) }

            val infoState = BaseMapper.mapInfoState(status?.infoState)
            val backgroundColor = status?.backgroundColor ?: ""
            // null counts as false
            val showInfoState = status?.isShowInfoState == true
            val link = status?.link ?: ""

            val statusModel = BattlePassDataModel.StatusModel(
                title,
                text,
                detailLink,
                button,
                infoState,
                backgroundColor,
                showInfoState,
                link,
            )

            // Artifacts and prizes go through the same mapper and are null, not empty, when the
            // information block or its list is missing.
            val artifacts = information?.artifacts?.let { raffleMapper.map(it) }
            val prizes = information?.prizes?.let { raffleMapper.map(it) }

            BattlePassDataModel(
                landingUrl = battlePassData?.landingUrl ?: "",
                logoImageUrl = battlePassData?.logoImageUrl ?: "",
                backgroundImageUrl = battlePassData?.backgroundImageUrl ?: "",
                backgroundColor = battlePassData?.backgroundColor ?: "",
                advertisementInfo = battlePassData?.advertisementInfo ?: "",
                status = statusModel,
                artifacts = artifacts,
                prizes = prizes,
                cards = battlePassData?.items?.map { item ->
                    val card = when {
                        // A non-empty lottie URL wins over everything else on the item. For
                        // example, an item with lottieUrl "a" and state "received" becomes a
                        // UrlCard and its header, body and state are dropped.
                        !item?.lottieUrl.isNullOrEmpty() -> {
                            BattlePassCardModel.UrlCard(item?.lottieUrl.orEmpty())
                        }

                        else -> {
                            val header = item?.header
                            val body = item?.body

                            // A null or unrecognised state falls back to AccruedState, so
                            // "accrued", "pending" and a missing state all map to the same card
                            // state.
                            val cardState = when (item?.state) {
                                "accrued" -> BattlePassCardModel.CardState.AccruedState()
                                "received" -> BattlePassCardModel.CardState.LinkState("received")
                                "not_accrued" -> BattlePassCardModel.CardState.UrlState("not_accrued")
                                else -> BattlePassCardModel.CardState.AccruedState()
                            }

                            // A null entry in items also reaches this branch, because its lottie
                            // URL reads as null, and becomes a card with empty code, image and
                            // colours.
                            BattlePassCardModel.BattlePassCard(
                                code = item?.code ?: "",
                                imageUrl = header?.imageUrl ?: "",
                                text = BaseMapper.mapText(body?.text),
                                button = BaseMapper.mapButton(body?.button),
                                headerBackgroundColor = header?.backgroundColor ?: "",
                                bodyBackgroundColor = body?.backgroundColor ?: "",
                                caption = item?.shadowColor,
                                state = cardState,
                                sheet = item?.infoState?.let { BaseMapper.mapInfoState(it) },
                                advertisement = AdsCreativeDataMapper.toCreativeData(item?.advertisement)
                            )
                        }
                    }
                    // A missing items list gives an empty card list; the list always has one card
                    // per entry, null entries included.
                    card
                }.orEmpty()
            )
        }
    }

    /**
     * The API takes the alias first, then limit and offset, unlike this function's own parameter
     * order.
     */
    suspend fun loadBattlePassHistory(offset: Int, limit: Int, battlePassAlias: String): BattlePassHistory {
        // The returned meta comes from the response body, not from the requested offset and limit,
        // and each missing number goes through orZeroInt.
        return raffleApi.getBattlePassHistory(battlePassAlias, limit, offset).let { history ->
            val meta = history?.meta

            val historyMeta = BattlePassHistoryMeta(
                offset = meta?.offset.orZeroInt(),
                limit = meta?.limit.orZeroInt(),
                total = meta?.total.orZeroInt(),
            )

            BattlePassHistory(
                meta = historyMeta,
                data = history?.data?.map {
                    // Each operation keeps its position from the response, and every missing text
                    // field becomes an empty string.
                    BattlePassOperation(
                        title = it?.title ?: "",
                        orderInfo = it?.orderInfo ?: "",
                        note = it?.note ?: "",
                        received = it?.received ?: "",
                        pending = it?.pending ?: "",
                        removed = it?.removed ?: "",
                    )
                }.orEmpty(),
            )
        }
    }

    /**
     * The header title and content body are always passed to mapText; content title and both
     * reward texts are null when the server omits them.
     */
    suspend fun loadPrizeDetail(battlePassAlias: String, prizeAlias: String): BattlePassPrize {
        return raffleApi.getBattlePassPrizeDetail(battlePassAlias, prizeAlias).let { prize ->

            val header = prize?.header
            val content = prize?.content
            val reward = prize?.reward

            BattlePassPrize(
                backgroundImageUrl = prize?.backgroundImageUrl ?: "",
                backgroundColor = prize?.backgroundColor ?: "",

                headerImageUrl = header?.imageUrl ?: "",
                headerTitle = BaseMapper.mapText(header?.title),

                contentTitle = content?.title?.let { BaseMapper.mapText(it) },
                contentBody = BaseMapper.mapText(content?.body),
                contentTintColor = content?.tintColor ?: "",

                rewardTitle = reward?.title?.let { BaseMapper.mapText(it) },
                rewardBody = reward?.body?.let { BaseMapper.mapText(it) },
                rewardLink = reward?.link ?: "",
                advertisement = AdsCreativeDataMapper.toCreativeData(prize?.advertisement)
            )
        }
    }

    /**
     * The email is wrapped in a request body and sent with the fetched token; an unsuccessful
     * status throws from checkSuccessful, and a successful one returns nothing.
     */
    suspend fun sendPrizeEmail(battlePassAlias: String, prizeAlias: String, email: String) {
        val token = tokenRepository.fetchToken(false)
        val sendBattlePassPrizeRequest = SendBattlePassPrizeRequest(email)
        val response = raffleApi.sendBattlePassPrizeEmail(
            token,
            battlePassAlias,
            prizeAlias,
            sendBattlePassPrizeRequest,
        )
        response.checkSuccessful()
    }

    /**
     * Nothing from a successful response is read, so callers learn only whether the request
     * succeeded or threw.
     */
    suspend fun receivePrize(battlePassAlias: String, prizeAlias: String) {
        val token = tokenRepository.fetchToken(false)
        val response = raffleApi.sendBattlePassPrizeReceive(token, battlePassAlias, prizeAlias)
        response.checkSuccessful()
    }

    /**
     * The promo alias is passed as-is in place of the battle pass alias, with the same token fetch
     * and failure handling as the other writes.
     */
    suspend fun markBattlePassViewed(promoAlias: String) {
        val token = tokenRepository.fetchToken(false)
        val response = raffleApi.sendBattlePassViewed(token, promoAlias)
        response.checkSuccessful()
    }
}
