/*
 * Reads the cached loyalty cards through the DAO and turns each stored row into a
 * LoyaltyCardModel. It also deletes every cached row on request.
 */
package ru.melvilor.dmbonus.bonus.data.db.source

import ru.melvilor.dmbonus.bonus.api.data.dao.LoyaltyCardDao
import ru.melvilor.dmbonus.bonus.data.db.mapper.LoyaltyCardMapper
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel

class LoyaltyCardLocalSource(
    private val loyaltyCardDao: LoyaltyCardDao,
    private val loyaltyCardMapper: LoyaltyCardMapper
) {
    suspend fun getLoyaltyCards(): List<LoyaltyCardModel> {
        // A null list from the DAO yields an empty list. A null row still produces a model, with
        // an empty id, pan and code.
        return loyaltyCardDao.getAll()?.map { card ->
            val type = when (card?.type) {
                "CARD_PERSONAL_TYPE" -> CardKind.Personal
                "CARD_FULL_TYPE" -> CardKind.Full
                "CARD_FAMILY_TYPE" -> CardKind.Family
                else -> null
            }
           // Only the id, pan, code and kind come from the row. Every other argument is a fixed
           // null or false. Any unknown or null stored type gives a null kind.
           LoyaltyCardModel(
                card?.id.orEmpty(),
                card?.pan.orEmpty(),
                card?.code.orEmpty(),
                null,
                false,
                type,
                null,
                null,
                null
            )
        } ?: emptyList()
    }

    suspend fun clearCache() = loyaltyCardDao.deleteAll()
}
