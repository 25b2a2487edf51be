/*
 * Renders the screen from the view model's state: a header with title and close cross, then an
 * error view, a loading indicator or the description, chosen by uiStatus. showScreen collects the
 * state with lifecycle awareness and passes viewModel.start to ObserveLifecycle. showDescription
 * splits the description into bullet items and adds an optional clickable info line.
 * showBulletItem draws one bullet row followed by an 8dp gap.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.state
import ru.melvilor.dmbonus.basepresentation.compose.ObserveLifecycle
import ru.melvilor.dmbonus.uikit.compose.loadingerror.DmLoadingError
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicator
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeader
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeaderDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Composable
fun showBulletItem(
    text: String
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(text = "• ")
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = DmTheme.typography.s100
        )
    }
    // The spacer follows every item, including the last, so the list always ends with an 8dp gap
    // before any info text.
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun showScreen(
    viewModel: WhatIsFamilyViewModel = viewModel()
) {
    // The cast requires the view model's state to hold a WhatIsFamilyProfileUIState; any other
    // type throws ClassCastException.
    val uiState = viewModel.state.collectAsStateWithLifecycle().value as WhatIsFamilyProfileUIState
    ObserveLifecycle({ viewModel.start() })
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        DmModalHeader(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            kind = DmModalHeaderDefaults.Kind.Simple,
            title = uiState.title,
            showCross = true,
            onCloseClick = viewModel::back
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Any status other than ERROR, LOADING or SUCCESS shows only the header and spacer.
        when (uiState.uiStatus) {
            LoadState2.ERROR -> DmLoadingError { viewModel.refresh() }
            LoadState2.LOADING -> DmLoadingIndicator(
                state = DmLoadingIndicatorDefaults.State(
                    DmLoadingIndicatorDefaults.Size.Large,
                    DmLoadingIndicatorDefaults.Fill.Primary
                )
            )
            LoadState2.SUCCESS -> showDescription(uiState, viewModel::gotoWebView)
            else -> Unit
        }
    }
}

@Composable
fun showDescription(
    uiState: WhatIsFamilyProfileUIState,
    onInfoClick: () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // Every paragraph of the description is shown as a separate bullet item.
        for (paragraph in uiState.description.split("\n\n")) {
            showBulletItem(paragraph)
        }
        val info = uiState.info
        // Info appears only when non-null; tapping it calls onInfoClick, which showScreen binds to
        // gotoWebView, and an empty string still renders a clickable line.
        if (info != null) {
            Text(
                text = info,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onInfoClick),
                color = DmTheme.color.link.default,
                style = DmTheme.typography.s100
            )
        }
    }
}
