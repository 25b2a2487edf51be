package ru.melvilor.dmbonus.domain.usersapi.loyalty

import java.util.EnumSet
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.LoyaltyQrCodeModel
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card.LoyaltyCardExpandModel
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card.LoyaltyCardFaqModel
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card.LoyaltyCardInfoModel
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.operation.LoyaltyOperationListModel
import ru.melvilor.dmbonus.domainmodel.bonus.HashCombiner

/**
 * Every call suspends, so it must run inside a coroutine. Only requestGetLoyalties lets params be
 * omitted or null; requestGetLoyalty and requestLoyaltyOperations must always get an EnumSet,
 * though it may be empty.
 */
interface LoyaltyCardRepository {

    /** Получить список карт */
    suspend fun requestGetLoyalties(
        params: EnumSet<LoyaltyCardExpandModel>? = null
    ): List<LoyaltyCardModel>

    /**
     * Unlike the other content getters, this returns a HashCombiner rather than a content model.
     */
    suspend fun requestLoyaltyCardWriteAllContent(): HashCombiner

    /** Получить информацию о карте */
    suspend fun requestGetLoyalty(
        idCard: String,
        params: EnumSet<LoyaltyCardExpandModel>
    ): LoyaltyCardModel

    /** Получить данные для формирования QR кода*/
    suspend fun requestLoyaltyQrCode(idCft: String, isFamily: Boolean): LoyaltyQrCodeModel

    /** Удалить карту из аккаунта пользователя*/
    suspend fun requestDeleteLoyalty(idCard: String)

    /** Связать карту с аккаунтом пользователя*/
    suspend fun requestSendLoyalty(idCard: String)

    /** Получить список  лояльных операций*/
    suspend fun requestLoyaltyOperations(
        idCard: String,
        params: EnumSet<LoyaltyCardExpandModel>,
        limit: Int,
        offset: Int
    ): LoyaltyOperationListModel

    /** Получить контент для раздела о карте лояльности*/
    suspend fun requestLoyaltyCardContent(): LoyaltyCardInfoModel

    /** Получить контент для раздела частых вопросов о карте лояльности*/
    suspend fun requestLoyaltyCardFaqContent(): List<LoyaltyCardFaqModel>
}
