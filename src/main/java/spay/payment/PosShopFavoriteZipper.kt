package spay.payment

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

/**
 * Picks the pickup-point source by user kind: the local list for an anonymous user, the cabinet's
 * favourites for an authorized one. Neither source is subscribed here.
 */
class PosShopFavoriteZipper(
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
