/*
 * Invoking it returns the remote about-bonus content as is, without touching the local cache.
 */
package ru.melvilor.dmbonus.bonus.data

class FetchConfigLambda(
    private val repository: LoyaltyCardRepository
) {

    suspend operator fun invoke() = repository.remoteSource.getAboutBonusContent()
}
