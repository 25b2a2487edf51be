/*
 * A sealed hierarchy of three debug settings row kinds; each passes its id and title up to
 * DebugMenuStateId and adds a key plus row-specific values and callbacks.
 */
package ru.melvilor.dmbonus.debugmenu.ui.settingsitem

import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId

sealed class DebugSettingsItemState(override val id: String, open val title: String) : DebugMenuStateId(id) {

    /**
     * onToggleChanged gets the key, the new value and the restartApp flag as arguments instead of
     * reading them from this state.
     */
    data class Toggle(
        override val id: String,
        val key: String,
        override val title: String,
        val comment: String? = null,
        val value: Boolean,
        val restartApp: Boolean,
        val onToggleChanged: (key: String, value: Boolean, restartApp: Boolean) -> Unit
    ) : DebugSettingsItemState(id, title)

    data class Text(
        override val id: String,
        val key: String,
        override val title: String,
        val comment: String? = null,
        val click: () -> Unit,
    ) : DebugSettingsItemState(id, title)

    data class DropDown(
        override val id: String,
        val key: String,
        override val title: String,
        val items: List<Item>,
        val comment: String? = null,
    ): DebugSettingsItemState(id, title) {

        /**
         * A drop-down row has no callback of its own; each option's action is called with a key
         * argument.
         */
        data class Item(
            val key: String,
            val title: String,
            val action: (key: String) -> Unit,
        )
    }
}
