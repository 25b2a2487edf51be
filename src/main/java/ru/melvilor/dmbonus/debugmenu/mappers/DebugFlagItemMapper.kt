/*
 * Converts domain flag values into UI list item states, choosing a toggle, text or number item
 * from each value's subtype and attaching the caller's callbacks. Toggle and text items read their
 * current value from FeatureFlagManager, while number items derive theirs from the local and
 * remote values.
 */
package ru.melvilor.dmbonus.debugmenu.mappers

import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.model.FlagValue
import ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem.FeatureFlagItemState
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

/**
 * Mapper for map domain FlagValue object to feature flag list item UI state
 */
class DebugFlagItemMapper(
    private val feature: FeatureFlagManager,
    ) {
    /**
     * Callbacks pass through unchanged: toggle items get the toggle and remove-local callbacks,
     * and text and number items get only the long-click one.
     */
    fun toItemStates(
        list: List<FlagValue>?,
        onToggleChanged: (String, Boolean) -> Unit,
        removeLocalValue: (String) -> Unit,
        onLongClickPressed: (FeatureFlagItemState) -> Unit
    ): ArrayList<FeatureFlagItemState> {
        // A null list leaves items null, and that is replaced by an empty result below.
        val items = list
            ?.map {
                // Both id and key come from the flag key. For numbers the local value overrides
                // the remote one, so local 5 with remote 3 gives 5, and a null local with remote 3
                // gives 3.
                when (it) {
                    is FlagValue.ToggleValue -> FeatureFlagItemState.Toggle(
                        id = it.featureFlag.key,
                        key = it.featureFlag.key,
                        title = it.featureFlag.name,
                        comment = it.featureFlag.comment,
                        restartApp = it.featureFlag.isNeedRestartApp,
                        isImmutableValue = it.featureFlag.isImmutable,
                        checked = feature.isEnabled(it.featureFlag),
                        localValue = it.localValue,
                        remoteValue = it.remoteValue,
                        onToggleChanged = onToggleChanged,
                        onRemoveLocalValue = removeLocalValue,
                        remoteConfigName = it.remoteConfigName,
                    )
                    is FlagValue.TextValue -> FeatureFlagItemState.Text(
                        id = it.featureFlag.key,
                        key = it.featureFlag.key,
                        title = it.featureFlag.name,
                        comment = it.featureFlag.comment,
                        restartApp = it.featureFlag.isNeedRestartApp,
                        value = feature.getStringValue(it.featureFlag),
                        localValue = it.localValue,
                        remoteValue = it.remoteValue,
                        remoteConfigName = it.remoteConfigName,
                        onLongClickPressed = onLongClickPressed
                    )
                    is FlagValue.NumberValue -> FeatureFlagItemState.Number(
                        id = it.featureFlag.key,
                        key = it.featureFlag.key,
                        title = it.featureFlag.name,
                        comment = it.featureFlag.comment,
                        restartApp = it.featureFlag.isNeedRestartApp,
                        value = (it.localValue ?: it.remoteValue) as java.lang.Number?,
                        localValue = it.localValue as java.lang.Number?,
                        remoteValue = it.remoteValue as java.lang.Number?,
                        remoteConfigName = it.remoteConfigName,
                        onLongClickPressed = onLongClickPressed
                    )
                }
            }

        // The result is a mutable ArrayList, and a null input list produces an empty one.
        return arrayListOf<FeatureFlagItemState>().also {
            it.addAll(items.orEmpty())
        }
    }
}
