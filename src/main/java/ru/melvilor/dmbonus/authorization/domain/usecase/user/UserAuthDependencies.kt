/*
 * Bundles the dispatcher, repositories, analytics client and build config for the user auth steps;
 * AuthStateCollector reads these to register the user with phone, card, device id and region ISO.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.user

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository

class UserAuthDependencies(
    val dispatcher: CoroutineDispatcher,
    val authRepository: AuthRepository,
    val authStateRepository: AuthSessionStorage,
    val regionsRepository: RegionRepository,
    val galvenorAnalytics: GalvenorApi,
    val buildConfigProvider: BuildConfigProvider,
)
