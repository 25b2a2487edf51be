/*
 * Picks the source of the user's pick-up point stores by user kind. An anonymous user gets the
 * locally stored POS shops as they are. An authorized user's favourite shops come from the cabinet
 * repository, and FavoriteStoresConverter narrows them to POS stores.
 */
package ru.melvilor.dmbonus.domain.pos

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType

class UserSelfShopsMapper(private val service: PosShopsService): Function<UserSelf, SingleSource<List<Store>>> {
    override fun apply(userSelf: UserSelf): SingleSource<List<Store>> {
        return when (userSelf) {
            is UserSelf.Anonymous -> service.localShopsRepository.getShops(ShopType.POS)
            is UserSelf.Authorized -> service.cabinetShopsRepository.getFavoriteShops().map(FavoriteStoresConverter())
        }
    }
}
