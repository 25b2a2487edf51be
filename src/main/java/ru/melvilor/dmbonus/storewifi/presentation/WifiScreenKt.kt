/*
 * Draws the store Wi-Fi screen in Compose and starts the system add-network flow from the view
 * model's state. WifiScreen collects WifiUiState and shows a progress dialog while
 * isLoadingDialogVisible is true. On API 30 and above, while isAddNetworkRequested is true, it
 * builds a WPA2 suggestion from the state's credentials and sends it to the system add-networks
 * settings screen, whose result goes to viewModel.onAddNetworkResult. WifiScreenContent only
 * renders the state it is given and forwards the connect and back clicks. A saveable isLaunched
 * flag keeps recomposition or a configuration change from starting the intent a second time.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import android.annotation.SuppressLint
import android.content.Intent
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBarDefaults
import ru.melvilor.dmbonus.uikit.compose.appbar.DmScrollAppBarWithText
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R

/**
 * NewApi is suppressed because AddWifiNetworkSuggestion requires API 30, and its only call below
 * sits behind an explicit SDK_INT check.
 */
@SuppressLint("NewApi")
@Composable
internal fun WifiScreen(viewModel: WifiSuggestViewModel = viewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // cast throws ClassCastException if the emitted value is not a WifiUiState.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value as WifiUiState

    // The dialog is in composition only while the flag is true, and dismissing it goes through the
    // view model with changeLoadingState passed along as the callback.
    if (state.isLoadingDialogVisible) {
        ChangeLoadingDialog(
            viewModel::changeLoadingState,
            viewModel,
        )
    }

    /**
     * Обработка результата запроса на включение WiFi соединения
     * */
    val turnOnInternetLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result -> viewModel.onAddNetworkResult(result) }

    // The intent launches once while isAddNetworkRequested stays true. Below API 30 the request
    // flag is ignored and nothing launches.
    if (state.isAddNetworkRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        AddWifiNetworkSuggestion(
            state,
            turnOnInternetLauncher,
        )
    }

    // The content renders whatever the dialog and intent flags are, so the screen stays visible
    // beneath the dialog.
    WifiScreenContent(
        state,
        viewModel::onConnectButtonClicked,
        viewModel::onBackButtonClicked,
    )
}

/**
 * The opt-in is needed for exitUntilCollapsedScrollBehavior and rememberTopAppBarState, which
 * Material3 marks as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WifiScreenContent(
    state: WifiUiState,
    onConnectButtonClicked: () -> Unit,
    onBackButtonClicked: () -> Unit,
) {
    // The remembered TopAppBarState holds the app bar's collapse offset across recompositions for
    // this behavior.
    val scrollState = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    // Setting contentWindowInsets to systemBars makes paddingValues cover the status and
    // navigation bars as well as the top bar.
    Scaffold(
        topBar = {
            DmScrollAppBarWithText(
                appBarState = DmAppBarDefaults.State(
                    "",
                    kind = DmAppBarDefaults.Kind.Icons(
                        onBackClick = onBackButtonClicked
                    )
                ),
                text = stringResource(R.string.store_wifi_screen_title),
                textStyle = DmTheme.typography.s160b,
                textColor = DmTheme.color.text.primary,
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                scrollBehavior = scrollState,
            )
        },
        contentColor = DmTheme.color.base.light4,
        contentWindowInsets = WindowInsets.systemBars
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(DmTheme.color.base.light4)
                .padding(paddingValues)
        ) {
            // The 56dp bottom padding lifts the centred column away from the button that is
            // aligned to the bottom of the same Box.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(bottom = 56.dp)
                    .align(Alignment.Center)
            ) {
                // The image and the title both depend on isDeviceConnectedToWifi, while the
                // subtitle below is the same in both cases.
                val imageRes = if (state.isDeviceConnectedToWifi) {
                    ru.melvilor.dmbonus.uikit.R.drawable.ic_art_no_internet_connected
                } else {
                    ru.melvilor.dmbonus.uikit.R.drawable.ic_art_no_internet
                }
                DmImage(ImageValue.Res(imageRes))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 16.dp
                        ),
                    text = stringResource(
                        if (state.isDeviceConnectedToWifi) R.string.store_wifi_device_connected_title
                        else R.string.store_wifi_connect_to_network_title
                    ),
                    color = DmTheme.color.text.primary,
                    style = DmTheme.typography.s135b,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    text = stringResource(R.string.store_wifi_connect_to_network_subtitle),
                    color = DmTheme.color.text.secondary,
                    style = DmTheme.typography.s100,
                    textAlign = TextAlign.Center
                )
            }
            // The button is enabled only when the device is on Wi-Fi, and it shows loading while
            // uiStatus is LOADING; for example, a connected device with uiStatus LOADING gets an
            // enabled button in its loading look.
            DmButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .align(Alignment.BottomCenter),
                DmButtonDefaults.State(
                    caption = stringResource(id = R.string.store_wifi_connect_btn),
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Medium,
                    isEnabled = state.isDeviceConnectedToWifi,
                    isLoading = state.uiStatus == LoadState2.LOADING,
                    onClick = onConnectButtonClicked
                )
            )
        }
    }
}

/**
 * Shows a modal card holding only a spinner, with no text or buttons. A back press or outside tap
 * calls viewModel.onDialogDismiss, which receives the onDismissRequest callback.
 */
@Composable
fun ChangeLoadingDialog(
    onDismissRequest: (Boolean) -> Unit,
    viewModel: WifiSuggestViewModel,
) {
    Dialog(
        onDismissRequest = {
            viewModel.onDialogDismiss(onDismissRequest)
        }
    ) {
        val context = LocalContext.current
        // The card has a fixed height of 176dp, and the column centres the spinner inside it
        // vertically.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(176.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    color = DmTheme.color.text.primary
                )
            }
        }
    }
}

/**
 * Requires API 30 because Settings.ACTION_WIFI_ADD_NETWORKS and EXTRA_WIFI_NETWORK_LIST exist only
 * from Android 11. Launches the system screen that asks the user to save one network.
 */
@RequiresApi(Build.VERSION_CODES.R)
@SuppressLint("VisibleForTests")
@Composable
fun AddWifiNetworkSuggestion(
    state: WifiUiState,
    turnOnInternetLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // The suggestion is rebuilt on each recomposition from the current SSID and WPA2 passphrase,
    // with priority 1 and autojoin enabled from the start.
    val wifiNetworkSuggestion = WifiNetworkSuggestion.Builder()
        .setSsid(state.credentials.ssid)
        .setWpa2Passphrase(state.credentials.passphrase)
        .setPriority(1)
        .setIsUserInteractionRequired(false)
        .setIsInitialAutojoinEnabled(true)
        .build()

    // The settings screen reads the networks from EXTRA_WIFI_NETWORK_LIST, and here that list
    // holds exactly one suggestion.
    val bundle = Bundle().apply {
        putParcelableArrayList(
            Settings.EXTRA_WIFI_NETWORK_LIST,
            arrayListOf(wifiNetworkSuggestion)
        )
    }

    val wifiActivityIntent = Intent(Settings.ACTION_WIFI_ADD_NETWORKS).apply {
        putExtras(bundle)
    }

    // rememberSaveable keeps the flag through rotation and saved-state restore, so the settings
    // screen is not opened again while isAddNetworkRequested stays true.
    var isLaunched by rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, the effect runs once each time this composable enters composition. Leaving
    // composition discards the saved flag, so a later request opens the intent again.
    LaunchedEffect(Unit) {
        if (!isLaunched) {
            isLaunched = true
            // The settings screen's ActivityResult returns through the launcher's callback to
            // viewModel.onAddNetworkResult.
            turnOnInternetLauncher.launch(wifiActivityIntent)
        }
    }
}
