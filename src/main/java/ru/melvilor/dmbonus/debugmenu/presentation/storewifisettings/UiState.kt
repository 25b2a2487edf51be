/*
 * Holds the Wi-Fi settings screen state: a load status, a local-values switch, the SSID and
 * passphrase text, and flags for an empty SSID, an empty passphrase and a short passphrase.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder

data class UiState(
    override val uiStatus: LoadState2,
    val isUseLocalValues: Boolean,
    val ssid: String,
    val passphrase: String,
    val isSsidEmpty: Boolean,
    val isPassphraseEmpty: Boolean,
    val isPassphraseShort: Boolean
) : UiStatusHolder() {

    /**
     * Builds a loaded state: uiStatus is always LoadState2.SUCCESS and all three flags start
     * false.
     */
    constructor(
        isUseLocalValues: Boolean,
        ssid: String,
        passphrase: String
    ) : this(
        uiStatus = LoadState2.SUCCESS,
        isUseLocalValues = isUseLocalValues,
        ssid = ssid,
        passphrase = passphrase,
        isSsidEmpty = false,
        isPassphraseEmpty = false,
        isPassphraseShort = false
    )
}
