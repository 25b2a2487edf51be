/*
 * Renders a list screen driven by the view model's item list, which is collected into Compose
 * state so that each new emission recomposes the list. A top bar pairs a back icon button, which
 * forwards clicks to the view model, with a bold title from string resources. Items are shown in a
 * lazy column sized by the current list. Each row is handed to SettingsItemsContent together with
 * the shared state and its index.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.zoo.R

@Composable
fun ChooserScreen(viewModel: SigmaDataChooserViewModel) {
    // The no-argument collectAsState requires a StateFlow, whose current value becomes the initial
    // state; the State object itself is passed down so rows read the latest list.
    val itemsFlow = viewModel.itemList.collectAsState()
    val listState = rememberLazyListState()
    // Built again on each recomposition because it is not remembered; it becomes the default font
    // for all text inside this theme.
    val font = FontFamily(Font(R.font.regular))
    MaterialTheme(
        typography = Typography(defaultFontFamily = font)
    ) {
        Scaffold(
            topBar = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(
                        onClick = viewModel::onBackPressed,
                        content = ChooserComposables.backButtonLambda
                    )
                    Text(
                        text = stringResource(R.string.sigma_unleash_dialog_title),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h6
                    )
                }
            },
            content = { _ ->
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                ) {
                    LazyColumn(state = listState) {
                        // The item count is read from the state here, so a change in list size
                        // recomposes the lazy column.
                        items(itemsFlow.value.size) { index ->
                            SettingsItemsContent(itemsFlow, index)
                        }
                    }
                    // Fixed 20dp gap below the list inside the column.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        )
    }
}
