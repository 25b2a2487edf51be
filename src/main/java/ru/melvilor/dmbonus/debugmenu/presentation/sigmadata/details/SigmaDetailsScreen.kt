package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchItem
import ru.melvilor.dmbonus.featureflags.FeatureFlag

/**
 * The A/B data detail screen: the search field, then the experiments (SIGMA_EXPERIMENTS) or the
 * flags of the chosen source with their values, as the view model's state holds them.
 */
@Composable
internal fun SigmaDetailsContent(type: AbDetailsContentType, viewModel: SigmaDetailsViewModel) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        SearchItem(state.searchState)
        if (type == AbDetailsContentType.SIGMA_EXPERIMENTS) {
            LazyColumn {
                items(state.sigmaExperiments.orEmpty()) {
                    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(it.experimentValue, fontWeight = FontWeight.Bold)
                        Text(it.groupIndex)
                    }
                }
            }
        } else {
            LazyColumn(content = DetailsLazyColumnBuilder(state.sigmaUnleashFlags.orEmpty().toList(), type))
        }
    }
}

@Composable
internal fun HeaderItem(title: String) {
    Text(title, Modifier.padding(16.dp))
}

/** A flag row: its name, key and current value; item is a (FeatureFlag, FlagValue) pair. */
@Composable
internal fun FlagListItem(item: Any, contentType: AbDetailsContentType) {
    val (flag, value) = item as Pair<*, *>
    flag as FeatureFlag
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(flag.name, fontWeight = FontWeight.Bold)
        Text(flag.key)
        Text("Значение: ${(value as FlagValue).value}")
    }
}
