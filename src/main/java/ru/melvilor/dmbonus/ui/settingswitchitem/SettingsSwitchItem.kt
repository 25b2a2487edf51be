/*
 * Holds the icon, label, checked value and toggle callback for one settings switch row.
 */
package ru.melvilor.dmbonus.ui.settingswitchitem

class SettingsSwitchItem {

    interface View {

        fun bindState(state: State)
    }

    data class State constructor(
        val icon: Int?,
        val text: String?,
        val checked: Boolean,
        val checkedListener: ((Boolean) -> Unit)?
    )
}
