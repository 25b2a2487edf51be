/*
 * Maps the current user to a map keyed by shop id. Authorized users get favorite store ids from
 * the cabinet source. Anonymous users get all local shop ids, which ShopIdsToMapMapper turns into
 * a map with null values.
 */
package ru.melvilor.dmbonus.domain.shops

import io.reactivex.rxjava3.core.SingleSource
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

internal class UserShopIdsMapper(
    private val repository: ShopsFlowProvider
) : io.reactivex.rxjava3.functions.Function<Any, SingleSource<out Map<String, *>>> {
    override fun apply(user: Any): SingleSource<out Map<String, *>> {
        return when (user as UserSelf) {
            is UserSelf.Authorized -> repository.cabinetShops.getFavoriteStoresIds()
            is UserSelf.Anonymous -> repository.localShops
                .getAllIds()
                .map(ShopIdsToMapMapper)
        }
    }
}
