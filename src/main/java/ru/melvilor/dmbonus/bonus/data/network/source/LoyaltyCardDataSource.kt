/*
 * Fetches loyalty card data through two API clients and turns nullable network responses into
 * domain models, putting empty strings, zeros or empty lists in place of missing fields. The
 * card-list and single-card calls encode the requested sections as one lower-cased comma-separated
 * string. When QR is among those sections, they also fetch QR codes for the main and family cards
 * and attach them to the responses before mapping. Send and delete pass failures through the error
 * mapper, and the operation list is built inline while null items are dropped.
 */
package ru.melvilor.dmbonus.bonus.data.network.source

import java.util.EnumSet
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.bonus.api.domain.model.card.LoyaltyCardInfoModel
import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel
import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyPromotionModel
import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyRawModel
import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyStoreModel
import ru.melvilor.dmbonus.bonus.data.network.LoyaltyCardApiV1
import ru.melvilor.dmbonus.bonus.data.network.LoyaltyCardApiV2
import ru.melvilor.dmbonus.bonus.data.network.mapper.LoyaltyBalanceMapper
import ru.melvilor.dmbonus.bonus.data.network.mapper.LoyaltyErrorMapper
import ru.melvilor.dmbonus.bonus.data.network.mapper.LoyaltyMapperConstants
import ru.melvilor.dmbonus.bonus.data.network.mapper.LoyaltyMapperRegistry
import ru.melvilor.dmbonus.bonus.data.network.mapper.card.LoyaltyCardListMapper
import ru.melvilor.dmbonus.bonus.data.network.mapper.card.LoyaltyCardMapper
import ru.melvilor.dmbonus.bonus.data.network.mapper.operation.LoyaltyOperationMapper
import ru.melvilor.dmbonus.bonus.data.network.model.request.SendLoyaltyRequest
import ru.melvilor.dmbonus.bonus.data.network.model.response.card.LoyaltyCardResponse
import ru.melvilor.dmbonus.bonus.domain.model.card.CardFaqModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardSection
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.domain.model.operation.LoyaltyOperationListModel
import ru.melvilor.dmbonus.bonus.domain.model.operation.LoyaltyOperationMetaModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.utils.time.DateUtils2

/**
 * Data source for loyalty card operations.
 * Encapsulates network calls and mapping logic for card-related endpoints.
 */
class LoyaltyCardDataSource(
    private val loyaltyCardApiV1: LoyaltyCardApiV1,
    private val loyaltyCardApiV2: LoyaltyCardApiV2,
    private val cardMapper: LoyaltyCardMapper,
    private val operationMapper: LoyaltyOperationMapper,
    private val cardDataMapper: LoyaltyCardListMapper,
    private val faqMapper: LoyaltyMapperConstants,
    private val messageMapper: LoyaltyErrorMapper,
    loyaltyWriteBonusMapper: LoyaltyMapperRegistry
) {

    /**
     * Each FAQ item, including a null one, becomes a CardFaqModel whose null fields become empty
     * strings, so the result is as long as the response list.
     */
    suspend fun getFaqList(): List<CardFaqModel> {
        return loyaltyCardApiV1.getLoyaltyCardFaqBonusContent("category:bonus")
            .map { item ->
                CardFaqModel(
                    item?.id.orEmpty(),
                    item?.title.orEmpty(),
                    item?.body.orEmpty(),
                    item?.category.orEmpty(),
                    item?.site.orEmpty()
                )
            }
    }

    /**
     * A missing response, info, general, about or button section still yields a full model, with
     * every text field set to an empty string.
     */
    suspend fun getAboutBonusContent(): LoyaltyCardInfoModel {
        val response = loyaltyCardApiV2.getLoyaltyCardAboutBonusContent("namespace:bonus")
        val info = response?.info
        val general = info?.general
        val about = info?.about
        return LoyaltyCardInfoModel(
            LoyaltyCardInfoModel.CommonInfoModel(
                general?.title.orEmpty(),
                general?.description.orEmpty(),
                general?.button?.text.orEmpty(),
                general?.button?.link.orEmpty()
            ),
            LoyaltyCardInfoModel.AboutInfoModel(
                about?.title.orEmpty(),
                about?.description.orEmpty()
            )
        )
    }

    /**
     * A null types set sends no section filter, and because types.orEmpty() is then empty, no QR
     * codes are requested.
     */
    suspend fun getLoyaltyCardList(namespace: String, types: EnumSet<CardSection>?): List<LoyaltyCardModel> {
        val encodedTypes = types?.let(::encodeCardTypes)
        val response = loyaltyCardApiV2.getLoyaltyCardList(encodedTypes)
        // Проверяем, нужно ли запрашивать QR-коды
        val needsQrCodes = types.orEmpty().contains(CardSection.QR)
        var cards = response.data
        // Если запрашиваются QR-коды, загружаем их отдельно
        if (needsQrCodes) {
            // QR codes are fetched before mapping so they can be merged into the raw responses,
            // and they are keyed by card id.
            val qrCodes = fetchQrCodes(namespace, cards)
            // Добавляем QR-коды к существующим картам
            cards = cards?.map {
                // A card that is neither main nor family has no entry in the map, so the lookup
                // passes null as its code.
                LoyaltyCardResponse.withCode(it, qrCodes[it.id])
            }
        }
        // A response with null data maps to an empty list rather than failing.
        return cards
            ?.map { cardMapper.toLoyaltyCard(it) }
            ?: emptyList()
    }

    /**
     * Missing meta fields become zero, so a caller paging by offset and total sees total 0 when
     * the server omits it.
     */
    suspend fun getOperationList(namespace: String, types: EnumSet<CardSection>?, limit: Int, offset: Int): LoyaltyOperationListModel {
        val encodedTypes = types?.let(::encodeCardTypes)
        val response = loyaltyCardApiV2.getLoyaltyOperationList(namespace, encodedTypes, limit, offset)
        val meta = LoyaltyOperationMetaModel(
            response?.meta?.limit.orZeroInt(),
            response?.meta?.offset.orZeroInt(),
            response?.meta?.total.orZeroInt()
        )
        val operations = mutableListOf<LoyaltyOperationModel>()
        // Null items are skipped, so the operation count can be lower than the number of entries
        // in data, while meta still reports the server's values.
        response?.data?.forEach { item ->
            if (item != null) {
                operations.add(
                    LoyaltyOperationModel(
                        item.order?.code.orEmpty(),
                        item.total?.toBigDecimal().orZero(),
                        item.order?.costs?.total?.value.orZero(),
                        item.raw?.totalCost?.toBigDecimal().orZero(),
                        LoyaltyBalanceMapper.toModel(item.balance),
                        LoyaltyRawModel(
                            item.raw?.id.toLongOrZero(),
                            item.raw?.name.orEmpty(),
                            item.raw?.isOnline == true,
                            item.raw?.isPopup == true,
                            item.raw?.promotions?.map {
                                // A null promotions list becomes an empty list, but a null entry
                                // inside it still produces a promotion with empty and zero fields
                                // and null dates.
                                LoyaltyPromotionModel(
                                    it?.id.orEmpty(),
                                    it?.amount.orZero(),
                                    it?.activationDate?.let { date -> DateUtils2.parseIsoDateTime(date) },
                                    it?.expirationDate?.let { date -> DateUtils2.parseIsoDateTime(date) },
                                    LoyaltyBalanceMapper.toModel(it?.bonus),
                                    it?.name.orEmpty(),
                                    it?.url.orEmpty()
                                )
                            } ?: listOf(),
                            item.raw?.type.orEmpty(),
                            item.raw?.typeCode.orZeroInt(),
                            item.raw?.date?.let { date -> DateUtils2.parseIsoDateTime(date) },
                            LoyaltyBalanceMapper.toModel(item.raw?.bonus),
                            LoyaltyStoreModel(
                                item.raw?.store?.index.orEmpty(),
                                item.raw?.store?.code.orZeroInt(),
                                item.raw?.store?.codeName.orEmpty(),
                                item.raw?.store?.name.orEmpty()
                            ),
                        )
                    )
                )
            }
        }
        return LoyaltyOperationListModel(meta, operations)
    }

    /**
     * A null cardId is sent as an empty string, and the returned code is passed on unchanged, even
     * when it is null.
     */
    suspend fun fetchQrCode(namespace: String, cardId: String?): String? {
        val response = loyaltyCardApiV2.getLoyaltyCardQrCode(namespace, cardId.orEmpty())
        return response.code
    }

    suspend fun sendLoyaltyCard(namespace: String, idCard: String) {
        // A call that succeeds can still carry an error code in its message; if the error mapper
        // turns that code into an exception, it is thrown from onSuccess and leaves this method.
        runCatching {
            loyaltyCardApiV2.sendLoyaltyCard(namespace, SendLoyaltyRequest(idCard))
        }.onSuccess { response ->
            LoyaltyErrorMapper.fromErrorCode(response?.message.orEmpty())?.let { throw it }
        }.onFailure {
            // When the mapper returns null for a failure, nothing is rethrown, so the failure is
            // swallowed and the method returns normally.
            messageMapper.toLoyaltyException(it)?.let { t -> throw t }
        }
    }

    /**
     * Only failures are checked here, and as in sendLoyaltyCard, a failure the mapper does not
     * recognise is swallowed.
     */
    suspend fun deleteLoyaltyCard(namespace: String, idCard: String) {
        runCatching {
            loyaltyCardApiV2.deleteLoyaltyCard(namespace, idCard)
        }.onFailure {
            messageMapper.toLoyaltyException(it)?.let { t -> throw t }
        }
    }

    /**
     * Unlike the list call, types is required here, so the section filter is always sent.
     */
    suspend fun getLoyaltyCard(namespace: String, cardId: String, types: EnumSet<CardSection>): LoyaltyCardModel {
        val encodedTypes = encodeCardTypes(types)
        var response = loyaltyCardApiV2.getLoyaltyCard(cardId, encodedTypes)
        // Проверяем, нужно ли запрашивать QR-коды
        val needsQrCodes = types.contains(CardSection.QR)
        // Если запрашиваются QR-коды, загружаем их отдельно
        if (needsQrCodes) {
            // The single card is wrapped in a list so the same main/family logic applies; if it
            // has neither flag, the map stays empty and a null code is attached.
            val qrCodes = fetchQrCodes(namespace, listOf(response))
            // Добавляем QR-коды к существующей карте
            response = LoyaltyCardResponse.withCode(response, qrCodes[response.id])
        }

        return cardMapper.toLoyaltyCard(response)
    }

    /**
     * Example: a main card and a family card with equal pans lead to one request, keyed by the
     * main card's id; with different pans, two requests run one after the other, each keyed by its
     * own card's id.
     */
    suspend fun fetchQrCodes(namespace: String, cards: List<LoyaltyCardResponse>?): Map<String?, String?> {
        val mainCard = findCardByCode("main", cards)
        val famCard = findCardByCode("family", cards)
        // Проверяем совпадение pan для main и family
        val sameCard = if (mainCard != null && mainCard.pan == famCard?.pan) mainCard else null
        val qrCodes = mutableMapOf<String?, String?>()
        // Если карты совпадают — только один код, иначе отдельные
        if (sameCard != null) {
            qrCodes[sameCard.id] = fetchQrCode(namespace, sameCard.id)
        } else {
            // When only one of the two cards exists, only that card is requested.
            mainCard?.let { qrCodes[it.id] = fetchQrCode(namespace, it.id) }
            famCard?.let { qrCodes[it.id] = fetchQrCode(namespace, it.id) }
        }
        return qrCodes
    }

    private fun findCardByCode(code: String, cards: List<LoyaltyCardResponse>?): LoyaltyCardResponse? {
        // Returns the first card whose flags contain the code, or null when the list is null or
        // nothing matches.
        return cards?.firstOrNull { it.flags.orEmpty().contains(code) }
    }

    /**
     * QR is removed because it is served by separate requests rather than as a section; the
     * remaining enum names are joined with commas and then lower-cased, so a set holding only QR
     * encodes to no sections at all.
     */
    fun encodeCardTypes(types: EnumSet<CardSection>): String {
        return types
            .filter { type -> type != CardSection.QR }
            .joinToString(separator = ",")
            .toRuLower()
    }
}
