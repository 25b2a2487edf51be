/*
 * Holds a header's text and passes the same string to DebugMenuStateId.
 */
package ru.melvilor.dmbonus.debugmenu.ui.menublock

import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId

internal class BlockHeaderItemState(val headerText: String) : DebugMenuStateId(headerText)
