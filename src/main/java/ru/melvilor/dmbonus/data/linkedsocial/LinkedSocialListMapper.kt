/*
 * Converts the network list of linked socials into domain LinkedSocial objects, wrapped in a
 * Single so it can be passed straight to flatMap. Elements map one-to-one and keep their order.
 */
package ru.melvilor.dmbonus.data.linkedsocial

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocial
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialType
import ru.melvilor.dmbonus.network.users.model.linkedsocial.LinkedSocialResponse
import ru.melvilor.dmbonus.network.users.model.linkedsocial.LinkedSocialTypeResponse

class LinkedSocialListMapper : Function<List<LinkedSocialResponse>, Single<List<LinkedSocial>>> {
    /**
     * Single.just wraps a list that is already computed, so the mapping runs when apply is called,
     * not on subscription.
     */
    override fun apply(t: List<LinkedSocialResponse>): Single<List<LinkedSocial>> = Single.just(
        t.map {
            // A null id or uid becomes an empty string, so consumers never see null here.
            LinkedSocial(
                id = it.id.orEmpty(),
                uid = it.uid.orEmpty(),
                type = when (it.type) {
                    LinkedSocialTypeResponse.APPLE -> LinkedSocialType.APPLE
                    LinkedSocialTypeResponse.GOOGLE -> LinkedSocialType.GOOGLE
                    LinkedSocialTypeResponse.TINKOFF -> LinkedSocialType.TINKOFF
                    LinkedSocialTypeResponse.ALFA_ID -> LinkedSocialType.ALFA_ID
                    // Any other or missing type is treated as VK
                    else -> LinkedSocialType.VK
                }
            )
        }
    )
}
