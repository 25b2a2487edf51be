/*
 * Holds one ShopsRepository in a read-only property, exposed as storesRepository.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.shops.ShopsRepository

class StoresRepositoryHolder(
    val storesRepository: ShopsRepository
)
