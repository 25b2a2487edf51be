/*
 * Builds the receiving-control state for goods lists from stored required-address data and
 * publishes it through a read-only state flow. The state stays null until updateRequiredAddress is
 * called, and each call rebuilds it from the current preferences and flags. A click on the control
 * opens either the unavailable-address screen or the delivery-method choice, depending on whether
 * an address is saved.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.base.action

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.requiredaddress.getReceivingControlTitle
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RequiredAddressController(
    feature: FeatureFlagManager,
    val preferences: AppPreferences,
    val addressInteractor: RequiredAddressInteractor,
    val addressMapper: ReceivingControlKindMapper,
    val navAddress: RequiredAddressApi2,
    val navCommon: RequiredAddressCommonApi,
    val exchanger: DataMediator,
    val configProvider: BuildConfigProvider,
    val resManager: ResourceProvider,
) {

    /**
     * Gates whether any state is built, and is also passed on to the title builder.
     */
    internal val thirdStageFlag by feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    private val optionalFlag by feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)

    /**
     * Mutable source inside the module; other callers only see the read-only state below. A null
     * value means no control state.
     */
    internal val stateFlow = MutableStateFlow<ReceivingControlItemV2.State?>(null)
    val state = stateFlow.asStateFlow()

    // The control is shown only while the third stage of the required address is enabled.
    fun updateRequiredAddress() {
        // Null when the flag is off or no address data is stored; either way the state set below
        // is null.
        val requiredAddressModel = preferences.requiredAddressData
            .takeIf { thirdStageFlag }

        // The fixed id ties the state to one view item. onClick is bound to this controller, so
        // the state holds a reference to it.
        val newState = requiredAddressModel?.let {
            ReceivingControlItemV2.State(
                id = "goods_required_address_view",
                value = it.getReceivingControlTitle(
                    isRequiredAddressThirdStageEnabled = thirdStageFlag,
                    buildConfigProvider = configProvider,
                    resManager = resManager,
                    isOptionalRequiredAddressEnabled = optionalFlag,
                ),
                kind = addressMapper.toControlKind(
                    storeType = it.storeType,
                    addressType = it.type,
                ),
                onClick = ::onControlClick
            )
        }

        // Assigned even when null, so turning the flag off or clearing the data removes a control
        // that was shown before.
        stateFlow.value = newState
    }

    private fun onControlClick() {
        when {
            // Checked when the user clicks, not when the state was built, so an address saved
            // after the last update is taken into account.
            !addressInteractor.hasSavedAddress() -> navAddress.showUnavailableAddress()

            else -> navCommon.showDeliveryMethods()
        }
    }

}
