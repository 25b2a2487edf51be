/*
 * Lays out the Wi-Fi enable card: a title, a 24 dp gap, then a row with a reject button and a
 * go-to-settings button. Each click handler is an action object built from the view model and the
 * onEnabledChange callback; the settings action also takes the context. remember keys each object
 * to exactly those inputs, so it is rebuilt only when one of them changes. Otherwise the same
 * instance survives recomposition.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R

/**
 * Declared on ColumnScope, so it can only be called inside a column. It fills the available size
 * itself and centres its children horizontally.
 */
@Composable
internal fun ColumnScope.WifiSuggestCardContent(
    viewModel: WifiSuggestViewModel,
    onEnabledChange: (Boolean) -> Unit,
    context: Context
) {
    Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title has 24 dp padding on the start, top and end sides but none below, so the
        // Spacer alone sets the gap above the buttons.
        Text(
                text = stringResource(id = R.string.store_wifi_enable_wifi_title),
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                style = DmTheme.typography.s150,
                color = DmTheme.color.text.primary
        )

        Spacer(Modifier.height(24.dp))

        Row(Modifier.fillMaxWidth()) {
            // The reject click runs WifiDismissAction. Its padding is 16 dp on the start side and
            // 8 dp on the end side, and the settings button mirrors this, so the two buttons end
            // up 8 + 8 = 16 dp apart.
            TextButton(
                    onClick = remember(viewModel, onEnabledChange) { WifiDismissAction(viewModel, onEnabledChange) },
                    modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                    content = ButtonComposables.rejectButtonContent
            )

            TextButton(
                    onClick = remember(viewModel, onEnabledChange, context) {
                        WifiOpenSettingsAction(viewModel, onEnabledChange, context)
                    },
                    modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                    content = ButtonComposables.settingsButtonContent
            )
        }
    }
}
