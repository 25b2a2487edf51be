/*
 * Renders the app information screen: an app bar with back, copy and an optional debug icon, then
 * a centered, scrollable column with a tappable logo and four title/value rows. AppInfoRoute
 * collects AppInfoUiState from AppInfoViewModel and passes view-model method references in
 * AppInfoEvents. AppInfoScreen only reads that state and forwards user actions through the
 * callbacks. Test tags on each element are used to find them in UI tests.
 */
@file:JvmName("AppInfoScreenKt")

package ru.melvilor.dmbonus.appinfo.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBar
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBarDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Apart from scroll position, every displayed value comes from state and every action goes to a
 * callback in events.
 */
@Composable
fun AppInfoScreen(
    state: AppInfoUiState,
    events: AppInfoEvents,
) {
    // The test tag sits on the Scaffold so tests can find the whole screen; the app bar receives
    // back, copy and the optional debug icon in that order.
    Scaffold(
        modifier = Modifier.testTag("AppInfoScreenTag:SCREEN"),
        topBar = {
            DmAppBar(
                state = DmAppBarDefaults.State(
                    fill = DmAppBarDefaults.Fill.Light,
                    kind = DmAppBarDefaults.Kind.Icons(
                        events.onBackClick,
                        DmAppBarDefaults.Icon(
                            ImageValue.Res(UikitR.drawable.ic_24_copy),
                            events.onCopyClick,
                            "AppInfoScreenTag:COPY_BUTTON"
                        ),
                        if (state.isDebugMenuEnabled) {
                            // Built only when state.isDebugMenuEnabled is true; otherwise null is
                            // passed in this slot, and unlike the copy icon no test tag is given.
                            DmAppBarDefaults.Icon(
                                ImageValue.Res(UikitR.drawable.ic_24_info),
                                events.onDebugMenuClick
                            )
                        } else null
                    )
                )
            )
        },
        containerColor = DmTheme.color.surface.primary,
    ) { contentPadding ->
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding)
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Taps on the logo are counted to unlock the debug menu
            DmImage(
                ImageValue.Res(UikitR.drawable.ic_appicon_87),
                Modifier
                    .testTag("AppInfoScreenTag:LOGO_IMAGE")
                    .size(88.dp)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = events.onLogoClick
                    ),
            )
            // The first row after the logo gets 24 dp of top padding and the rest 20 dp; values
            // are shown exactly as held in state.
            InfoRow(
                title = stringResource(id = ZooR.string.app_info_app_version),
                subtitle = state.appVersion,
                modifier = Modifier
                    .testTag("AppInfoScreenTag:VERSION")
                    .padding(top = 24.dp)
            )
            InfoRow(
                title = stringResource(id = ZooR.string.app_info_device_model),
                subtitle = state.deviceModel,
                modifier = Modifier
                    .testTag("AppInfoScreenTag:DEVICE_MODEL")
                    .padding(top = 20.dp)
            )
            InfoRow(
                title = stringResource(id = ZooR.string.app_info_device_os),
                subtitle = state.deviceOS,
                modifier = Modifier
                    .testTag("AppInfoScreenTag:DEVICE_OS")
                    .padding(top = 20.dp)
            )
            // The only row given a callback, so only the device ID reacts to a long press; the
            // route binds it to copyDeviceId.
            InfoRow(
                title = stringResource(id = ZooR.string.app_info_device_id),
                subtitle = state.deviceId,
                modifier = Modifier
                    .testTag("AppInfoScreenTag:DEVICE_ID")
                    .padding(top = 20.dp),
                onClick = events.onDeviceIdLongClick,
            )
        }
    }
}

/**
 * Stacks a centered title over a larger value; the opt-in is needed because combinedClickable is
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfoRow(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The TITLE and TEXT tags repeat in every row, so tests have to look them up inside the
        // row's own tag, such as AppInfoScreenTag:VERSION.
        Text(
            text = title,
            modifier = Modifier.testTag("TITLE"),
            color = DmTheme.color.base.normal,
            style = DmTheme.typography.s70
        )
        // The modifier is built step by step so rows without onClick get no click handling at all;
        // the test tag is appended last, below.
        var textModifier = Modifier.padding(top = 8.dp)
        if (onClick != null) {
            // Only a long press triggers the action
            textModifier = textModifier.combinedClickable(onLongClick = onClick, onClick = {})
        }
        Text(
            text = subtitle,
            modifier = textModifier.testTag("TEXT"),
            color = DmTheme.color.base.dark,
            style = DmTheme.typography.s100
        )
    }
}

/**
 * Connects AppInfoViewModel to the stateless screen and is the only code here that touches the
 * view model.
 */
@Composable
fun AppInfoRoute(viewModel: AppInfoViewModel) {
    // collectAsStateWithLifecycle collects uiState only while the lifecycle is at least STARTED,
    // and each new value recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // AppInfoEvents is built positionally, so the order of these references must match its
    // constructor parameters; it is recreated on each recomposition.
    AppInfoScreen(
        state = state,
        events = AppInfoEvents(
            viewModel::back,
            viewModel::copy,
            viewModel::copyDeviceId,
            viewModel::openDebugMenu,
            viewModel::handleLogoClick,
        ),
    )
}
