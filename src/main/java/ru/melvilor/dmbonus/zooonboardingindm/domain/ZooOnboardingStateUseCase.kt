/*
 * Keeps the stored zoo onboarding state in step with the server when a user refresh runs. It
 * collects the device-info use case and, on each success, saves a copy of the current state with
 * hasMadeOrderInsideZoo taken from hasMadeZooOrders. Error and other results are ignored, so the
 * stored flag keeps its previous value.
 */
package ru.melvilor.dmbonus.zooonboardingindm.domain

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher
import ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

class ZooOnboardingStateUseCase(
    private val getDeviceInteractor: DeviceInfoUseCase,
    private val dmPreferences: AppPreferences
) : UserRefresher {

    override suspend fun refresh() {
        getDeviceInteractor.execute(Unit, GeneralExceptionHandlerParams.DEFAULT).collect {
            when (it) {
                is Result2.Success -> dmPreferences.setDmZooOnboardingState(dmPreferences.zooOnboardingState.copy(
                    hasMadeOrderInsideZoo = it.data.hasMadeZooOrders
                ))
                else -> Unit
            }
        }
    }
}
