/*
 * Exposes read-only flows: loading starts false, and payError is read once at construction.
 * Construction throws if the repository is not SPaySdkConfigRepositoryImpl or if its config is
 * null.
 */
package spay.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SPayViewModel(
    metricFacade: ActionDispatcher,
    sPayDataContract: Marker,
    sPaySdkReducer: SdkDependency,
    sPaySdkConfigRepository: Tag2
) : SPayBaseViewModel(metricFacade, sPayDataContract, sPaySdkReducer) {

    val isLoading = MutableStateFlow(LoadingState(false))
        .asStateFlow()
    val payError = MutableStateFlow(
        value = ((sPaySdkConfigRepository as SPaySdkConfigRepositoryImpl)
            .config
            ?: throw ConfigErrors.missingConfig)
            .localization
            .payError
    ).asStateFlow()
}
