/*
 * A one-argument Boolean callback bound to a WifiSettingsViewModel. It decides whether a restart
 * is needed, applies the new switch state, then passes the choice to the interactor.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import kotlin.jvm.internal.FunctionReferenceImpl

class UseLocalValuesCheckedReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Boolean, Any?> {

    override fun invoke(checked: Boolean) {
        val vm = receiver as WifiSettingsViewModel
        val state = vm.uiState.value as UiState
        // Reads the old isUseLocalValues before the reducer runs. Checking the switch with both
        // fields non-empty gives true. Unchecking gives true only if the switch was on. Every
        // other case gives false.
        vm.restartRequired = checked && state.ssid.length > 0 && state.passphrase.length > 0
            || (!checked || state.ssid.length != 0 && state.passphrase.length != 0)
            && (state.isUseLocalValues && !checked || state.isUseLocalValues != checked)
        vm.updateState(SetSwitchStateReducer(checked))
        vm.wifiInteractor.setUseLocalValue(checked)
    }
}
