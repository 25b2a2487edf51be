/*
 * Hands out the cabinet address, children and shop repositories, the local address and shop
 * repositories, and the user filters repository, so dependents get them from one provider instead
 * of building them.
 */
package ru.melvilor.dmbonus.domain.usersapi.di

import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository

interface CoreDomainUsersApiDepsProvider {

    fun provideCabinetAddressRepository(): CabinetAddressRepository

    fun provideCabinetChildrenRepository(): CabinetChildrenRepository

    fun provideCabinetShopsRepository(): CabinetShopsRepository

    fun provideLocalAddressRepository(): LocalAddressRepository

    fun provideLocalShopsRepository(): LocalShopsRepository

    fun provideUserFiltersRepository(): UserFiltersRepository

    /**
     * Anything implementing Holder carries the provider, so code that has a Holder reaches all six
     * repositories through this single property.
     */
    interface Holder {
        val coreDomainUsersApiDepsProvider: CoreDomainUsersApiDepsProvider
    }

}
