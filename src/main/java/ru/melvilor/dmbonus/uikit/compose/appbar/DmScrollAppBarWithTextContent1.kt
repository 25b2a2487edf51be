/*
 * An empty composable that Content4 passes as the Scaffold's bottomBar.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar

import androidx.compose.runtime.Composable

internal val DmScrollAppBarWithTextContent1: @Composable () -> Unit = {}
