/*
 * Models the feature flag rows of a debug menu as one sealed hierarchy with text, number and
 * switch variants. Each variant restates the shared fields as overrides and passes them up, and
 * only id reaches the DebugMenuStateId base.
 */
package ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem

import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId

/**
 * Because the class is sealed, a when over an item can cover Text, Number and Toggle without an
 * else branch.
 */
sealed class FeatureFlagItemState(
    override val id: String,
    open val key: String,
    open val title: String,
    open val comment: String?,
    open val restartApp: Boolean
) : DebugMenuStateId(id) {

    /**
     * Data class equality also compares the callback, so a row rebuilt with a new lambda instance
     * is not equal to the old one.
     */
    data class Text(
        override val id: String,
        override val key: String,
        override val title: String,
        override val comment: String?,
        override val restartApp: Boolean,
        val value: String?,
        val localValue: String?,
        val remoteValue: String?,
        val remoteConfigName: String,
        val onLongClickPressed: (FeatureFlagItemState) -> Unit
    ) : FeatureFlagItemState(id, key, title, comment, restartApp)

    /**
     * The values use the boxed java.lang.Number type, so any boxed Java numeric type fits here.
     */
    data class Number(
        override val id: String,
        override val key: String,
        override val title: String,
        override val comment: String?,
        override val restartApp: Boolean,
        val value: java.lang.Number?,
        val localValue: java.lang.Number?,
        val remoteValue: java.lang.Number?,
        val remoteConfigName: String,
        val onLongClickPressed: (FeatureFlagItemState) -> Unit
    ) : FeatureFlagItemState(id, key, title, comment, restartApp)

    /**
     * Unlike the other two variants, the callbacks here take the flag key rather than the whole
     * item.
     */
    data class Toggle(
        override val id: String,
        override val key: String,
        override val title: String,
        override val comment: String?,
        override val restartApp: Boolean,
        val isImmutableValue: Boolean,
        val checked: Boolean,
        val localValue: Boolean?,
        val remoteValue: Boolean?,
        val onToggleChanged: (key: String, value: Boolean) -> Unit,
        val onRemoveLocalValue: (key: String) -> Unit,
        val remoteConfigName: String
    ) : FeatureFlagItemState(id, key, title, comment, restartApp)
}
