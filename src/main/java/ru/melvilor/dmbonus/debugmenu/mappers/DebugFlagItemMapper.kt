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
     * Builds one UI state per flag, in input order; a null list gives an empty ArrayList.
     */
    fun toItemStates(
        list: List<FlagValue>?,
        onToggleChanged: (FeatureFlagItemState.Toggle, Boolean) -> Unit,
        removeLocalValue: (FeatureFlagItemState) -> Unit,
        onLongClickPressed: (FeatureFlagItemState) -> Unit
    ): ArrayList<FeatureFlagItemState> {
        val items = list
            ?.map {
                // Toggle and Text read their shown value from the FeatureFlagManager, while Number
                // shows the local value when set, else the remote one. Only Toggle gets
                // isImmutable and the change and remove callbacks; Text and Number get the
                // long-press callback instead. The flag key serves as both id and flagKey.
                when (it) {
                    is FlagValue.ToggleValue -> FeatureFlagItemState.Toggle(
                        id = it.flag.key,
                        flagKey = it.flag.key,
                        name = it.flag.name,
                        comment = it.flag.comment,
                        isNeedRestartApp = it.flag.isNeedRestartApp,
                        isImmutable = it.flag.isImmutable,
                        checked = feature.isEnabled(it.flag),
                        local = it.localValue,
                        remote = it.remoteValue,
                        onValueChanged = onToggleChanged,
                        removeLocalValue = removeLocalValue,
                        remoteConfigName = it.remoteConfigName,
                    )
                    is FlagValue.TextValue -> FeatureFlagItemState.Text(
                        id = it.flag.key,
                        flagKey = it.flag.key,
                        name = it.flag.name,
                        comment = it.flag.comment,
                        isNeedRestartApp = it.flag.isNeedRestartApp,
                        value = feature.getStringValue(it.flag),
                        local = it.localValue,
                        remote = it.remoteValue,
                        remoteConfigName = it.remoteConfigName,
                        onLongClickPressed = onLongClickPressed
                    )
                    is FlagValue.NumberValue -> FeatureFlagItemState.Number(
                        id = it.flag.key,
                        flagKey = it.flag.key,
                        name = it.flag.name,
                        comment = it.flag.comment,
                        isNeedRestartApp = it.flag.isNeedRestartApp,
                        value = it.localValue ?: it.remoteValue,
                        local = it.localValue,
                        remote = it.remoteValue,
                        remoteConfigName = it.remoteConfigName,
                        onLongClickPressed = onLongClickPressed
                    )
                }
            }

        // Copied into a new ArrayList because the declared return type requires one.
        return arrayListOf<FeatureFlagItemState>().also {
            it.addAll(items.orEmpty())
        }
    }
}
