/*
 * Invoking it returns the remote FAQ list as is; nothing is cached locally.
 */
package ru.melvilor.dmbonus.bonus.data

class FetchRulesLambda(
    private val repository: LoyaltyCardRepository
) {

    suspend operator fun invoke() = repository.remoteSource.getFaqList()
}
