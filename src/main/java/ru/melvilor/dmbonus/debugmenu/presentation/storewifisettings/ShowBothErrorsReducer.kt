package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

/**
 * Flags both fields as empty. Text and the length flag stay unchanged.
 */
class ShowBothErrorsReducer : (Any?) -> Any? {
    override fun invoke(prevState: Any?): Any {
        return (prevState as UiState).copy(isSsidEmpty = true, isPassphraseEmpty = true)
    }
}
