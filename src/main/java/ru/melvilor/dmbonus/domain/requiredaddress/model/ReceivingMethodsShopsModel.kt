/*
 * Pairs a list of favourite shops with a list of user addresses; either list may be null rather
 * than empty.
 */
package ru.melvilor.dmbonus.domain.requiredaddress.model

import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

data class ReceivingMethodsShopsModel(val favoriteShops: List<FavoriteShop>?, val userAddressModels: List<UserAddressModel>?)
