/*
 * Keeps the state of the two URL pickers, release and test, which are first read from
 * `AppPreferences` when the object is built. `onEvent` writes each change back to preferences,
 * then swaps in a copied state and publishes it on the matching StateFlow for the screen to
 * collect. Any event also marks that a restart is needed, and `onCleared` reports this to
 * `DataMediator` under `"IS_NEED_TO_RESTART"`.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.debugmenu.model.DebugSettingsValue
import ru.melvilor.dmbonus.debugmenu.model.SnowplowSettingsSheetState
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.preferences.AppPreferences

class SnowplowSettingsViewModel(
    private val dmPreferences: AppPreferences,
    private val exchanger: DataMediator,
    buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    // When set, the app is asked to restart once this screen is closed
    private var restartNeeded = false

    /**
     * Each update copies this field, reassigns it, and then pushes the same object into the flow,
     * so the field and the flow value stay identical.
     */
    private var releaseState: SnowplowSettingsSheetState
    private val _releaseStateFlow: MutableStateFlow<SnowplowSettingsSheetState>
    val releaseStateFlow: StateFlow<SnowplowSettingsSheetState> get() = _releaseStateFlow.asStateFlow()

    private var testState: SnowplowSettingsSheetState
    private val _testStateFlow: MutableStateFlow<SnowplowSettingsSheetState>
    val testStateFlow: StateFlow<SnowplowSettingsSheetState> get() = _testStateFlow.asStateFlow()

    init {
        // One preference value feeds both states, so their `isSnowplowTestEnabled` flags start out
        // equal.
        val useTestSnowplow = dmPreferences.getBoolean("test_snow_plow_enabled")
        val releaseUrlsList = listOf(
            "tracker-main.example",
            "tracker-live.example",
            "tracker-prod.example"
        )
        releaseState = SnowplowSettingsSheetState(
            selectedUrl = releaseUrlsList[dmPreferences.getInt("snowplow_release_url")],
            urlsList = releaseUrlsList,
            isSnowplowTestEnabled = useTestSnowplow
        )
        _releaseStateFlow = MutableStateFlow(releaseState)

        val testUrlsList = listOf(
            "tracker-test-data.example",
            "tracker-env-test.example",
            "tracker-test.example"
        )
        testState = SnowplowSettingsSheetState(
            selectedUrl = testUrlsList[dmPreferences.getInt("snowplow_test_url")],
            urlsList = testUrlsList,
            isSnowplowTestEnabled = useTestSnowplow
        )
        _testStateFlow = MutableStateFlow(testState)
    }

    /**
     * A `TextSettingsValue` carries the test-circuit toggle. A `NumberSettingsValue` carries a
     * list index, and its `changeable` flag picks the release list when `true` and the test list
     * when `false`.
     */
    fun onEvent(value: DebugSettingsValue) {
        when (value) {
            is DebugSettingsValue.TextSettingsValue -> {
                dmPreferences.setBooleanValue("test_snow_plow_enabled", value.enabled)
                restartNeeded = true

                // Both states are updated so that the two rows' enabled flags switch together.
                releaseState = releaseState.copy(isSnowplowTestEnabled = value.enabled)
                _releaseStateFlow.value = releaseState

                testState = testState.copy(isSnowplowTestEnabled = value.enabled)
                _testStateFlow.value = testState

            }

            is DebugSettingsValue.NumberSettingsValue -> {
                // The value comes first and the key second. For example, `NumberSettingsValue(1,
                // true)` stores 1 under `snowplow_release_url` and selects the second release URL.
                dmPreferences.setIntValue(
                    value.value,
                    if (value.changeable) "snowplow_release_url"
                    else "snowplow_test_url"
                )
                restartNeeded = true

                if (value.changeable) {
                    releaseState = releaseState.copy(selectedUrl = releaseState.urlsList[value.value])
                    _releaseStateFlow.value = releaseState
                } else {
                    testState = testState.copy(selectedUrl = testState.urlsList[value.value])
                    _testStateFlow.value = testState
                }
            }
        }
    }

    override fun onCleared() {
        // The flag is set by any event, even one that ends where it started, so turning the toggle
        // on and then off still asks for a restart.
        if (restartNeeded) exchanger.setValueForKey(true, "IS_NEED_TO_RESTART")
        super.onCleared()
    }
}
