/*
 * Sealed set of debug setting value kinds, either numeric or text.
 */
package ru.melvilor.dmbonus.debugmenu.model

sealed class DebugSettingsValue {
    class NumberSettingsValue(val value: Int, val changeable: Boolean): DebugSettingsValue()

    class TextSettingsValue(key: String, val enabled: Boolean): DebugSettingsValue()
}
