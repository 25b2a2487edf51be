package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import kotlin.jvm.internal.FunctionReferenceImpl

class UseLocalValuesCheckedReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        val checked = p1
        val vm = receiver as WifiSettingsViewModel
        // Must run before updateState, since useLocalValues here is still the previous switch
        // value. Turning the switch off when it was on gives true. Turning it on gives true only
        // if both SSID and passphrase are non-empty.
        vm.restartRequired = checked && vm.uiState.value.ssidInput.length > 0 && vm.uiState.value.passwordInput.length > 0
            || (!checked || vm.uiState.value.ssidInput.length != 0 && vm.uiState.value.passwordInput.length != 0)
            && (vm.uiState.value.useLocalValues && !checked || vm.uiState.value.useLocalValues != checked)
        // The state is updated first, then the new value is passed to the interactor.
        vm.updateState(SetSwitchStateReducer(checked))
        vm.wifiInteractor.setUseLocalValues(checked)
    }
}
