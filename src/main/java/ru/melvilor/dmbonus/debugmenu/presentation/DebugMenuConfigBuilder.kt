/*
 * Supplies two small builders for the debug menu: a key function for list items and the set of
 * switches for the check box widget demo.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId
import ru.melvilor.dmbonus.uidemo.delegate.CheckBoxDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import androidx.compose.runtime.State

/** Key of the debug menu list item at the given index. */
internal fun State<List<DebugMenuStateId>>.DebugMenuConfigBuilder(): (Int) -> Any = { value[it].id }

/** Switches of the check box widget demo. */
fun DelegateBuilder.checkBoxConfig(delegate: CheckBoxDemoDelegate) {
    // Each call gets a property reference rather than the property's current value. Ten switches
    // are added, one per call.
    addSwitchDefaults(delegate::isBigText)
    addSwitchDefaults(delegate::isCustomStyle)
    addSwitchDefaults(delegate::isHasImage)
    addSwitchDefaults(delegate::isHasWheel)
    addSwitchDefaults(delegate::isSelected)
    addSwitchDefaults(delegate::isEnabled)
    addSwitchDefaults(delegate::isHasDivider)
    addSwitchDefaults(delegate::isHasError)
    addSwitchDefaults(delegate::isContentAlignmentTop)
    addSwitchDefaults(delegate::isTextLink)
}
