/*
 * Holds the labels of the two Wi-Fi card buttons as composable lambdas kept in vals, so TextButton
 * receives the same lambda instance on every recomposition.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R

internal object ButtonComposables {
    /**
     * Label for the reject button, drawn in the primary normal colour with the s100 style.
     */
    val rejectButtonContent: @Composable RowScope.() -> Unit = {
        Text(
                text = stringResource(id = R.string.store_wifi_reject_btn),
                color = DmTheme.color.primary.normal,
                style = DmTheme.typography.s100
        )
    }
    /**
     * Label for the button that leads to settings. It uses the same colour and style as the reject
     * label, so the two buttons look alike.
     */
    val settingsButtonContent: @Composable RowScope.() -> Unit = {
        Text(
                text = stringResource(id = R.string.store_wifi_goto_settings),
                color = DmTheme.color.primary.normal,
                style = DmTheme.typography.s100
        )
    }
}
