/*
 * Wraps SubscriptionMapper.toUserSubscriptionsModel as an Rx Function, so a Single list response
 * can be converted with map(). The suspend path in SubscriptionsRepositoryImpl calls the same
 * mapper method directly.
 */
package ru.melvilor.dmbonus.data.subscriptions

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.model.transport.ListResponse
import ru.melvilor.dmbonus.network.users.model.subscription.SubscriptionResponse

class SubscriptionsMapper(
    private val subscriptionsRepositoryMapper: SubscriptionMapper
) : Function<ListResponse<SubscriptionResponse>, UserSubscriptionsModel> {
    override fun apply(subscriptionsResponse: ListResponse<SubscriptionResponse>): UserSubscriptionsModel {
        return subscriptionsRepositoryMapper.toUserSubscriptionsModel(subscriptionsResponse)
    }
}
