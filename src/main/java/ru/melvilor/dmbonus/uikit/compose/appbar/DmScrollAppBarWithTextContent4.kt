/*
 * Builds a full-screen Scaffold with DmScrollAppBarWithText as its top bar. Its bottom bar is the
 * empty Content1 and its content is the one-item list from Content3. A single scrollBehavior links
 * the parts: the Scaffold's nestedScroll modifier feeds the list's scroll events into it, and the
 * same instance goes to the app bar, which is what lets the bar collapse as the list scrolls.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * The opt-in is needed because TopAppBarDefaults scroll behaviors and rememberTopAppBarState are
 * experimental Material3 API. The remembered state keeps the collapse offset across
 * recompositions. Exit-until-collapsed shrinks the bar as content scrolls up and expands it again
 * only when the list returns to its top.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val DmScrollAppBarWithTextContent4: @Composable () -> Unit = {
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DmScrollAppBarWithText(
                appBarState = DmAppBarDefaults.State(
                    title = "Мои магазины",
                    titleColor = DmTheme.color.primary.light4,
                    kind = DmAppBarDefaults.Kind.Icons(
                        onStartNavClick = {}
                    )
                ),
                scrollBehavior = scrollBehavior,
                text = "Мои магазины",
                textStyle = DmTheme.typography.s160b,
                textColor = DmTheme.color.text.primary,
                textModifier = Modifier.padding(horizontal = 24.dp),
                textTopPadding = 0.dp,
                windowInsets = WindowInsets.statusBars,
                background = DmTheme.color.base.light4
            )
        },
        bottomBar = DmScrollAppBarWithTextContent1,
        containerColor = DmTheme.color.primary.light4,
        contentWindowInsets = WindowInsets.systemBars,
        content = DmScrollAppBarWithTextContent3
    )
}
