/*
 * Draws a screen for editing a Wi-Fi SSID and passphrase. wifiSettingsScreen collects the view
 * model's uiState and passes its start call to ObserveLifecycle. Only when the status is
 * LoadState2.SUCCESS does it hand the state and the callbacks to wifiSettingsContent. That content
 * keeps no state of its own: the switch, the two wifiTextField fields and the Save button read the
 * UiState and report each change back through a callback. So every edit goes to the view model and
 * comes back as a new state. The fields and the button are enabled only while isUseLocalValues is
 * true.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.compose.ObserveLifecycle
import ru.melvilor.dmbonus.zoo.R

/**
 * A single-line text field whose placeholder carries either the label or an error message. isEmpty
 * wins over isShort, and both set isError, so the field is drawn in its error style in either
 * case.
 */
@Composable
public fun wifiTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    enabled: Boolean,
    label: String,
    isEmpty: Boolean,
    isShort: Boolean
) {
    // An error replaces the label; the label is only shown while the field is empty
    val hint = if (isEmpty) {
        // With isEmpty the text is blank, so the placeholder is visible and the message shows in
        // red through the color check below.
        stringResource(R.string.not_empty_field_placeholder)
    } else if (isShort) {
        // 8 only fills the message's format argument; the length check is not done here, because
        // only the isShort flag arrives.
        stringResource(R.string.passphrase_too_short, 8)
    } else if (value.isEmpty()) {
        label
    } else {
        ""
    }
    Column {
        TextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            enabled = enabled,
            textStyle = TextStyle(color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Medium),
            placeholder = {
                Text(
                    text = hint,
                    color = if (isEmpty) Color.Red else Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            },
            isError = isEmpty || isShort,
            singleLine = true
        )
        // The extra red line is needed because a too-short value is non-empty, and a Material
        // placeholder stays hidden once the field has text.
        if (isShort) {
            Text(
                text = hint,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = Color.Red,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * By default viewModel() takes the instance from the current ViewModelStoreOwner, so
 * recompositions reuse one view model.
 */
@Composable
public fun wifiSettingsScreen(wifiSettingsViewModel: WifiSettingsViewModel = viewModel()) {
    val state = wifiSettingsViewModel.uiState.collectAsStateWithLifecycle()
    // Keying remember on the view model keeps the same start lambda across recompositions, and it
    // changes only if the view model instance changes.
    ObserveLifecycle(remember(wifiSettingsViewModel) { { wifiSettingsViewModel.start() } })
    // Nothing is drawn for any other status. The cast to UiState below throws if the state object
    // is of another type.
    if (state.value.uiStatus == LoadState2.SUCCESS) {
        wifiSettingsContent(
            wifiSettingsUiState = state.value as UiState,
            onBackClicked = remember(wifiSettingsViewModel) {
                // Bound to the view model as receiver with arity 0. Its invoke pops the navigator,
                // and ::invoke turns it into the () -> Unit that onBackClicked expects.
                OnBackButtonClickReference(
                    0,
                    wifiSettingsViewModel,
                    WifiSettingsViewModel::class.java,
                    "onBackButtonClick",
                    "onBackButtonClick()Z",
                    8
                )::invoke
            },
            onUseLocalValuesChecked = remember(wifiSettingsViewModel) {
                // Arity 1 reference that receives the switch value. Its invoke sets
                // restartRequired, applies SetSwitchStateReducer and passes the choice to
                // wifiInteractor, in that order.
                UseLocalValuesCheckedReference(
                    1,
                    wifiSettingsViewModel,
                    WifiSettingsViewModel::class.java,
                    "onUseLocalValuesChecked",
                    "onUseLocalValuesChecked(Z)V",
                    0
                )::invoke
            },
            onSsidInputChanged = wifiSettingsViewModel::onSsidChanged,
            onPasswordInputChanged = wifiSettingsViewModel::onPassphraseChanged,
            onSaveButtonClicked = wifiSettingsViewModel::onSaveButtonClicked
        )
    }
}

/**
 * Every value comes from wifiSettingsUiState and every user action leaves through a callback, so
 * this layout can be drawn from any UiState without a view model.
 */
@Composable
public fun wifiSettingsContent(
    wifiSettingsUiState: UiState,
    onBackClicked: () -> Unit,
    onUseLocalValuesChecked: (Boolean) -> Unit,
    onSsidInputChanged: (String) -> Unit,
    onPasswordInputChanged: (String) -> Unit,
    onSaveButtonClicked: () -> Unit
) {
    Scaffold(
        contentWindowInsets = WindowInsets.statusBars,
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val density = LocalDensity.current
            TopAppBar(
                modifier = Modifier.padding(top = with(density) { WindowInsets.systemBars.getTop(density).toDp() }),
                backgroundColor = colorResource(R.color.base_light4)
            ) {
                IconButton(onClick = onBackClicked) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        drawerElevation = 0.dp,
        contentColor = colorResource(R.color.base_light4)
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 4 and 1 split the row's width 80/20 between the caption and the switch.
                Text(
                    text = stringResource(R.string.use_local_wifi_settings),
                    modifier = Modifier.weight(4.0f),
                    color = Color.Black,
                    fontSize = 18.sp
                )
                Switch(
                    checked = wifiSettingsUiState.isUseLocalValues,
                    onCheckedChange = onUseLocalValuesChecked,
                    modifier = Modifier.weight(1.0f)
                )
            }
            // The SSID has no length rule, so isShort is fixed to false and only the empty error
            // can appear.
            wifiTextField(
                value = wifiSettingsUiState.ssid,
                onValueChanged = onSsidInputChanged,
                enabled = wifiSettingsUiState.isUseLocalValues,
                label = stringResource(R.string.ssid),
                isEmpty = wifiSettingsUiState.isSsidEmpty,
                isShort = false
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The passphrase can show either error, and empty takes priority over short inside
            // wifiTextField.
            wifiTextField(
                value = wifiSettingsUiState.passphrase,
                onValueChanged = onPasswordInputChanged,
                enabled = wifiSettingsUiState.isUseLocalValues,
                label = stringResource(R.string.passphrase),
                isEmpty = wifiSettingsUiState.isPassphraseEmpty,
                isShort = wifiSettingsUiState.isPassphraseShort
            )
            // Takes up all the leftover height, which pushes the Save button to the bottom of the
            // column.
            Spacer(modifier = Modifier.weight(1.0f))
            // Keeps the button above the keyboard when it is open, otherwise above the system bars
            val density = LocalDensity.current
            // The keyboard's height in dp, which is 0 while the keyboard is closed.
            val imeBottom = with(density) { WindowInsets.ime.getBottom(density).toDp() }
            // Example: a 300 dp keyboard gives 302 dp of bottom padding. With the keyboard closed
            // and a 48 dp navigation bar, the padding is 4 + 48 = 52 dp.
            val bottomPadding = if (imeBottom > 0.dp) {
                2.dp + imeBottom
            } else {
                val systemBarsDensity = LocalDensity.current
                val systemBarsBottom = with(systemBarsDensity) {
                    WindowInsets.systemBars.getBottom(systemBarsDensity).toDp()
                }
                4.dp + systemBarsBottom
            }
            // Save follows the same isUseLocalValues flag as the fields, so nothing can be saved
            // while local values are off.
            Button(
                onClick = onSaveButtonClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = bottomPadding),
                enabled = wifiSettingsUiState.isUseLocalValues
            ) {
                Text(text = "Save")
            }
        }
    }
}
