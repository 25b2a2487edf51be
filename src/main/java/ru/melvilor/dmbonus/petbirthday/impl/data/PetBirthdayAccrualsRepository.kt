/*
 * Loads the pet birthday accruals from PetBirthdayApi and keeps the mapped list in
 * PetBirthdayCache under one fixed key. A forced load clears the cache first so that a new request
 * is made. Otherwise a cached list is returned and the network is not called. A failed response or
 * one without a body clears the cache and throws.
 */
package ru.melvilor.dmbonus.petbirthday.impl.data

import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayAccrualsModel
import ru.melvilor.dmbonus.petbirthday.impl.data.api.PetBirthdayApi
import ru.melvilor.dmbonus.petbirthday.impl.data.cache.PetBirthdayCache

class PetBirthdayAccrualsRepository(
    private val birthdayAccrualsPetProfileCache: PetBirthdayCache,
    private val tokenRepository: TokenRepository,
    private val api: PetBirthdayApi,
    private val mapper: PetBirthdayAccrualsMapper,
) {

    /**
     * Загрузка данных по начислениям на карточку питомца
     */
    suspend fun loadBirthdayAccruals(isForce: Boolean): List<PetBirthdayAccrualsModel> {
        if (isForce) {
            birthdayAccrualsPetProfileCache.clear()
        }

        // The cache hands back an untyped value, so it is cast to the list type here; a null entry
        // falls through to the request in run.
        return birthdayAccrualsPetProfileCache.get(CACHE_IDX) as List<PetBirthdayAccrualsModel>? ?: run {
            val response = api.getBirthdayAccruals(
                token = tokenRepository.fetchToken(false),
                id = "self"
            )
            if (!response.isSuccessful || response.body() == null) {
                birthdayAccrualsPetProfileCache.clear()
                // The message is the error body text, and it may be null.
                throw Throwable(response.errorBody()?.string())
            }
            response.body()
                ?.resources
                ?.map {
                    // A null item still produces a model, with zero for id and amount and empty
                    // strings for the rest. A null resources list gives an empty list, and that
                    // empty list is cached too.
                    PetBirthdayAccrualsModel(
                        id = it?.petId.orZero().toString(),
                        loyaltyCardNumber = it?.loyaltyCardNumber.orEmpty(),
                        accrualDate = it?.accrualDate.orEmpty(),
                        birthday = it?.birthday.orEmpty(),
                        expirationDate = it?.expirationDate.orEmpty(),
                        amount = it?.amount.orZero().toString(),
                    )
                }.orEmpty().also { result ->
                    birthdayAccrualsPetProfileCache.put(CACHE_IDX, result)
                }
        }
    }

    companion object {
        private const val CACHE_IDX = "BIRTHDAY_ACCRUALS_PET_PROFILE"
    }
}
