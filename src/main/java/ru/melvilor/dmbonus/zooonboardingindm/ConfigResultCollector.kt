/*
 * Handles the loaded slot aliases by saving three alias ids into the saved onboarding state. Then,
 * for an authorized user, it collects device info through DeviceStateCollector, which records zoo
 * order history in the same state.
 */
package ru.melvilor.dmbonus.zooonboardingindm

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.configs.models.ConfigModel
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

class ConfigResultCollector<T>(
    private val viewModel: ZooOnboardingViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values that are not Result2.Success are ignored.
        when (value) {
            is Result2.Success<*> -> {
                viewModel.apply {
                    configStoreIdsInteractor.apply {
                        // The data must be a ConfigModel; otherwise the cast throws.
                        val configsData = (value.data as ConfigModel).aliases

                        // The first alias with a matching name wins, and a missing alias is stored
                        // as an empty string.
                        val bottomSheetID = configsData.firstOrNull { it.alias == "bottomSheetDM" }?.id.orEmpty()
                        val dmNoPurchasesInZooCategoryId = configsData.firstOrNull { it.alias == "dmNoPurchasesInZooCategory" }?.id.orEmpty()
                        val dmNoPurchasesInZooProductId = configsData.firstOrNull { it.alias == "dmNoPurchasesInZooProduct" }?.id.orEmpty()

                        dmPreferences.apply {
                            // The current state is copied with only these three ids replaced, so
                            // its other fields keep their values.
                            setDmZooOnboardingState(
                                getDmZooOnboardingState().copy(
                                    bottomSheetDmId = bottomSheetID,
                                    dmNoPurchasesInZooCategoryId = dmNoPurchasesInZooCategoryId,
                                    dmNoPurchasesInZooProductId = dmNoPurchasesInZooProductId
                                )
                            )
                        }
                    }

                    // The ids are saved before this call, and collect suspends until the device
                    // flow completes.
                    if (isAuthorizedUseCase.execute()) {
                        deviceInteractor
                            .execute(Unit, GeneralExceptionHandlerParams.DEFAULT)
                            .collect(DeviceStateCollector(viewModel))
                    }
                }
            }
        }
    }
}
