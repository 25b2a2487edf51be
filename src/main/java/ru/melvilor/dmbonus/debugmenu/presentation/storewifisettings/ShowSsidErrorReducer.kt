package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

/**
 * Flags only the SSID as empty. The passphrase flags stay unchanged.
 */
class ShowSsidErrorReducer : (Any?) -> Any? {
    override fun invoke(prevState: Any?): Any {
        return (prevState as UiState).copy(isSsidEmpty = true)
    }
}
