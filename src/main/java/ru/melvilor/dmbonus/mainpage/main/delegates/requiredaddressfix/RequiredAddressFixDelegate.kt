/*
 * Groups the interactor, region repository, two preference stores and monitoring API into one
 * object. RequiredAddressFixLambda reads its dependencies through this object, and this class has
 * no behavior of its own.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.requiredaddressfix

import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.preferences.OneTimePrefs

class RequiredAddressFixDelegate(
    val requiredAddressInteractor: RequiredAddressInteractor,
    val regionsRepository: RegionRepository,
    val dmPreferences: AppPreferences,
    val oneTimeFixPreferences: OneTimePrefs,
    val apm: MonitoringApi,
)
