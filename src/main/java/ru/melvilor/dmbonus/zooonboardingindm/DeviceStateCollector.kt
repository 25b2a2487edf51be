/*
 * Writes the zoo order flag from a successful device info result into the saved onboarding state
 * and ignores any other emitted value.
 */
package ru.melvilor.dmbonus.zooonboardingindm

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.device.model.GalvenorDeviceInfoModel
import ru.melvilor.dmbonus.utils.domain.Result2

class DeviceStateCollector<T>(
    private val viewModel: ZooOnboardingViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is Result2.Success<*> -> {
                viewModel.apply {
                    preferences.apply {
                        setDmZooOnboardingState(
                            getDmZooOnboardingState().copy(
                                hasMadeOrderInsideZoo = (value.data as GalvenorDeviceInfoModel).hasMadeZooOrders
                            )
                        )
                    }
                }
            }
        }
    }
}
