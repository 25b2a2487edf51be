/*
 * Groups the cabinet shops, local shops, user and delivery filter repositories that the pos
 * mappers and lambdas reach through one service reference. The UserSelf mappers read local shops
 * for anonymous users and cabinet shops for authorized ones.
 */
package ru.melvilor.dmbonus.domain.pos

import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class PosShopsService(
  val cabinetShopsRepository: CabinetShopsRepository,
  val userRepository: UserSelfRepository,
  val localShopsRepository: LocalShopsRepository,
  val deliveryFiltersRepository: UserFiltersRepository,
  storeConverter: StoreMapper
)
