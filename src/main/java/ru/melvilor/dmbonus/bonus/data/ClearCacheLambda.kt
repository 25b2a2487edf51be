/*
 * Invoking it empties the locally stored loyalty cards through the DAO.
 */
package ru.melvilor.dmbonus.bonus.data

class ClearCacheLambda(private val repository: LoyaltyCardRepository) {

    suspend operator fun invoke() {
        repository.localSource.loyaltyCardDao.clear()
    }
}
