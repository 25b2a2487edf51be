/*
 * Declares access to a user's personal promo codes: paged fetching of codes and of their count,
 * marking codes as viewed, and activation. It also exposes a flow of count models for observers.
 */
package ru.melvilor.dmbonus.domain.usersapi.personalpromocodes

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.model.PersonalPromoCodesCountModel

interface PersonalPromoCodesRepository {

    val promoCountFlow: Flow<PersonalPromoCodesCountModel>

    /**
     * Limit and offset default to null and isForceLoad to false, so callers may omit paging and
     * forcing.
     */
    suspend fun getPromoCodes(userId: String, limit: Int? = null, offset: Int? = null, isForceLoad: Boolean = false): List<CatalogPromocode>
    suspend fun getPromoCodesCount(userId: String, limit: Int? = null, offset: Int? = null, isForceLoad: Boolean = false): PersonalPromoCodesCountModel
    suspend fun markAsViewed(userId: String, viewedPromoCodes: List<String>)
    /**
     * Activation returns a Result, so callers check success or failure rather than receiving a
     * plain value.
     */
    suspend fun setActivatePersonalPromoCodes(userId: String): Result<Unit>
}
