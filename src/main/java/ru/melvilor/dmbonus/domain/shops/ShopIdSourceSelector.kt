/*
 * Chooses one of two given shop-id Singles by user type: anonymous users get anonymousSource and
 * authorized users get authorizedSource. The chosen Single is returned as given and is not
 * subscribed here.
 */
package ru.melvilor.dmbonus.domain.shops

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

internal class ShopIdSourceSelector(
    private val anonymousSource: Single<String>,
    private val authorizedSource: Single<String>
) : io.reactivex.rxjava3.functions.Function<Any, Single<String>> {

    override fun apply(user: Any): Single<String> {
        return when (user as UserSelf) {
            is UserSelf.Anonymous -> anonymousSource
            is UserSelf.Authorized -> authorizedSource
        }
    }
}
