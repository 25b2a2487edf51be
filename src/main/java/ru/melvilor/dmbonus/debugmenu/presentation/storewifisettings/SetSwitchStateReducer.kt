package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

/**
 * Sets only the local-values switch. Credentials and error flags are kept.
 */
class SetSwitchStateReducer(private val enabled: Boolean) : (Any?) -> Any? {
    override fun invoke(prevState: Any?): Any {
        return (prevState as UiState).copy(isUseLocalValues = enabled)
    }
}
