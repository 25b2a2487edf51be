/*
 * Removes a loyalty card as an RxJava flatMapCompletable step, sending the token passed to apply
 * and the stored card id to deleteLoyalty.
 */
package ru.melvilor.dmbonus.data.loyalty

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class DeleteLoyaltyFunction(
    private val repository: LoyaltyRepositoryImpl,
    private val cardId: String
) : Function<String, CompletableSource> {
    override fun apply(t: String): CompletableSource = repository.usersLoyaltiesApi.deleteLoyalty(t, cardId)
}
