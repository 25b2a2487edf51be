/*
 * Shows a debug screen for picking tracker URLs: a title, a restart notice, a dropdown row for the
 * release URL list, a toggle for the test circuit, and a dropdown row for the test URL list. Each
 * row's text and list come from the view model's two StateFlows, while whether each menu is open
 * is kept in local remembered flags. Picking a menu item sends its index to `onEvent` in a
 * `NumberSettingsValue`, with `true` for the release list and `false` for the test list, and then
 * closes the menu. The toggle sends a `TextSettingsValue` instead. The release row is enabled only
 * while the test circuit is off, and the test row only while it is on.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.melvilor.dmbonus.debugmenu.model.DebugSettingsValue
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.ToggleDebugSettingsItem
import ru.melvilor.dmbonus.zoo.R

@Composable
fun SnowplowSettingsScreen(
    viewModel: SnowplowSettingsViewModel
) {
    val fontFamily = FontFamily(Font(R.font.regular))
    // Passing the font as `defaultFontFamily` makes every `Text` below that doesn't set its own
    // family use it.
    MaterialTheme(typography = Typography(defaultFontFamily = fontFamily)) {
        // `collectAsState` recomposes the screen whenever the view model publishes a new state, so
        // the rows always show the latest selection.
        val releaseState by viewModel.releaseStateFlow.collectAsState()
        val testState by viewModel.testStateFlow.collectAsState()
        // Whether a menu is open is plain UI state, so it lives here and not in the view model,
        // and it survives recomposition through `remember`.
        var releaseExpanded by remember { mutableStateOf(false) }
        var testExpanded by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            Text(
                text = stringResource(id = R.string.snowplow_settings_title),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                style = MaterialTheme.typography.h5
            )
            Text(
                text = stringResource(id = R.string.app_will_be_restarted),
                color = Color.Gray,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                style = MaterialTheme.typography.subtitle2
            )
            // The negated flag greys out the release row and blocks its clicks while the test
            // circuit is on.
            UrlSettingRow(
                title = stringResource(id = R.string.snowplow_release_url),
                items = releaseState.urlsList,
                subtitle = releaseState.selectedUrl,
                checked = releaseExpanded,
                enabled = !releaseState.isSnowplowTestEnabled,
                onClick = { releaseExpanded = true },
                onChange = {
                    viewModel.onEvent(DebugSettingsValue.NumberSettingsValue(it, true))
                    releaseExpanded = false
                },
                onReset = {
                    releaseExpanded = false
                }
            )
            // The lambda ignores its first and third arguments and forwards only `checked`, under
            // the same key the view model writes to preferences. The switch position is read from
            // `releaseState`, which the view model keeps equal to `testState` for this flag.
            ToggleDebugSettingsItem(
                DebugSettingsItemState.Toggle(
                    "test_snow_plow_enabled",
                    "test_snow_plow_enabled",
                    stringResource(id = R.string.snowplow_test_circuit),
                    stringResource(id = R.string.snowplow_test_circuit_descr),
                    releaseState.isSnowplowTestEnabled,
                    true,
                ) { _, checked, _ -> viewModel.onEvent(DebugSettingsValue.TextSettingsValue("test_snow_plow_enabled", checked)) }
            )
            // Passing `false` in `NumberSettingsValue` makes the view model store the index under
            // the test URL key instead of the release key.
            UrlSettingRow(
                title = stringResource(id = R.string.snowplow_test_url),
                items = testState.urlsList,
                subtitle = testState.selectedUrl,
                checked = testExpanded,
                enabled = testState.isSnowplowTestEnabled,
                onClick = { testExpanded = true },
                onChange = {
                    viewModel.onEvent(DebugSettingsValue.NumberSettingsValue(it, false))
                    testExpanded = false
                },
                onReset = {
                    testExpanded = false
                }
            )
        }
    }
}

/**
 * A stateless row: the caller owns the open flag, which arrives as `checked`. `onClick` asks the
 * caller to open the menu, `onChange` gets the position of the tapped entry in `items`, and
 * `onReset` is called when the menu is dismissed without a choice.
 */
@Composable
fun UrlSettingRow(
    title: String,
    items: List<String>,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    onChange: (Int) -> Unit, onReset: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
            .clickable(onClick = { onClick() }, enabled = enabled)
    ) {
        Text(
            text = title,
            color = if (enabled) Color.Black else Color.Gray,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            fontSize = 14.sp,
            color = if (enabled) Color.Black else Color.Gray,
        )
        // The menu is only composed while the row is expanded
        if (checked) {
            // `onDismissRequest` must reach the caller through `onReset`, because only the caller
            // can clear `checked`. If it didn't, an outside tap would leave the menu composed and
            // open.
            DropdownMenu(
                expanded = true,
                onDismissRequest = onReset
            ) {
                // The position is sent rather than the text, so the view model stores an index;
                // for example, tapping the third entry calls `onChange(2)`.
                items.forEachIndexed { index, s ->
                    DropdownMenuItem(
                        onClick = { onChange(index) },
                        content = {
                            Text(
                                text = s,
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        }
                    )
                }
            }
        }
    }
}
