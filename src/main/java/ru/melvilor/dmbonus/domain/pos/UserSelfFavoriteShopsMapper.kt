/*
 * Picks the source of favourite pick-up point ids by user kind. An anonymous user's locally stored
 * POS shop ids are mapped to null values, while an authorized user's favourite store ids come from
 * the cabinet repository. Both branches yield the same map type.
 */
package ru.melvilor.dmbonus.domain.pos

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType

class UserSelfFavoriteShopsMapper(private val service: PosShopsService): Function<UserSelf, Single<Map<String, String?>>> {
    override fun apply(userSelf: UserSelf): Single<Map<String, String?>> {
        return when (userSelf) {
            is UserSelf.Anonymous -> service.localShopsRepository.getShopsIds(ShopType.POS).map(FavoriteShopIdsMapper)
            is UserSelf.Authorized -> service.cabinetShopsRepository.getFavoriteStoresIds()
        }
    }
}
