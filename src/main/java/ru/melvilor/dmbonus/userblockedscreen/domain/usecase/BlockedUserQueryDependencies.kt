/*
 * Groups a coroutine dispatcher, a device id provider and a build config provider into the single
 * constructor argument of BlockedUserQueryLambda.
 */
package ru.melvilor.dmbonus.userblockedscreen.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider

class BlockedUserQueryDependencies constructor(
    val dispatcher: CoroutineDispatcher,
    val deviceIdRepository: DeviceIdProvider,
    val buildConfigProvider: BuildConfigProvider
)
