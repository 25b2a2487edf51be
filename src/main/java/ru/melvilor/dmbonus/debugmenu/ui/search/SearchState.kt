/*
 * Search field state holding the text, optional hint, clear-icon flag and callbacks; the text
 * itself becomes its DebugMenuStateId.
 */
package ru.melvilor.dmbonus.debugmenu.ui.search

import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId

internal data class SearchState(
    val text: String,
    val hintText: String? = null,
    val onTextChanged: (String) -> Unit,
    val showClearIcon: Boolean,
    val onClearClick: () -> Unit,
) : DebugMenuStateId(text)
