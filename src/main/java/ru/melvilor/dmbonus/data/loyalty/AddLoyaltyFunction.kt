/*
 * Adds a loyalty card as an RxJava flatMap step: apply takes the token string and posts the stored
 * card id through the repository's loyalty API.
 */
package ru.melvilor.dmbonus.data.loyalty

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.transport.MessageResponse
import ru.melvilor.dmbonus.model.transport.bonuscard.LoyaltyPostBody

internal class AddLoyaltyFunction(
    private val repository: LoyaltyRepositoryImpl,
    private val cardId: String
) : Function<String, SingleSource<MessageResponse>> {
    override fun apply(t: String): SingleSource<MessageResponse> = repository.usersLoyaltiesApi.postLoyalties(t, LoyaltyPostBody(cardId))
}
