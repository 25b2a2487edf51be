/*
 * Combines app dependencies by extending the users-API dependency provider contract.
 */
package ru.melvilor.dmbonus.di

import ru.melvilor.dmbonus.domain.usersapi.di.CoreDomainUsersApiDepsProvider

interface AppDepsProvider :
    CoreDomainUsersApiDepsProvider
