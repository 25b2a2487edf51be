/*
 * Renders the favourite-shops screen from the view model's state, which is collected with
 * lifecycle awareness. FavoriteShopsScreen chooses by uiStatus: only SUCCESS shows
 * FavoriteShopsContent, and every other status falls back to RequestStateItem with the state's
 * requestState. FavoriteShopsContent puts a collapsing top bar, the shop list and a bottom button
 * inside a Scaffold. The button records a map analytics event and then opens the map, while the
 * top bar's icon runs FavoriteShopsBackAction. Callbacks are wrapped in remember, so they keep one
 * identity across recompositions.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapTrackable
import ru.melvilor.dmbonus.basepresentation.LoadState2 as UiStatus
import ru.melvilor.dmbonus.basepresentation.state
import ru.melvilor.dmbonus.basepresentation.compose.ObserveLifecycle
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.ui.progresserror.compose.RequestStateItem
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBarDefaults
import ru.melvilor.dmbonus.uikit.compose.appbar.DmScrollAppBarWithText
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R

/**
 * The default view model comes from LocalViewModelStoreOwner; if no owner is provided,
 * checkNotNull throws IllegalStateException with the given message.
 */
@Composable
fun FavoriteShopsScreen(
    viewModel: FavoriteShopsViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
    )
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops taking updates when it is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The cast expects the view model's state always to be a UIState; any other value throws
    // ClassCastException here.
    val uiState = state as UIState
    // The action is built once per view model instance and is not recreated on each recomposition.
    ObserveLifecycle(remember(viewModel) { FavoriteShopsRefreshAction(viewModel) })
    // LOADING and the else branch render the same RequestStateItem; only SUCCESS shows the list
    // and the button.
    when (uiState.uiStatus) {
        UiStatus.LOADING -> {
            RequestStateItem(state = uiState.requestState)
        }

        UiStatus.SUCCESS -> {
            FavoriteShopsContent(
                state = uiState,
                onPrimaryAction = remember(viewModel) {
                    {
                        // The analytics event is sent before navigation, and the map opens with
                        // CABINET as its start point.
                        viewModel.mapAnalytics.trackMap(MapTrackable())
                        viewModel.shopsNavigation.showMap(startPoint = StartPoint.CABINET)
                    }
                },
                onSecondaryAction = remember(viewModel) { FavoriteShopsBackAction(viewModel) },
            )
        }

        else -> {
            RequestStateItem(state = uiState.requestState)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoriteShopsContent(
    state: UIState,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    // The bar collapses as the list scrolls up and expands again only once the content is back at
    // its top; the Scaffold's nested scroll connection feeds it list scroll events.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    Scaffold(
        modifier = Modifier
            .testTag("FavoriteShopsScreenTag:SCREEN")
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DmScrollAppBarWithText(
                appBarState = DmAppBarDefaults.State(
                    stringResource(R.string.shops_my_shops),
                    kind = DmAppBarDefaults.Kind.Icons(onSecondaryAction)
                ),
                text = stringResource(R.string.shops_my_shops),
                textStyle = DmTheme.typography.s160b,
                textColor = DmTheme.color.text.primary,
                textModifier = Modifier.padding(horizontal = 24.dp),
                scrollBehavior = scrollBehavior
            )
        },
        bottomBar = {
            val title = stringResource(R.string.add_favorite_shop_new)

            DmButton(
                state = DmButtonDefaults.State(
                    title,
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Medium,
                    onClick = remember(onPrimaryAction) { FavoriteShopsInvokeAction(onPrimaryAction) }
                ),
                modifier = Modifier
                    .testTag("FavoriteShopsScreenTag:BUTTON_ADD")
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .fillMaxWidth()
            )
        },
        containerColor = DmTheme.color.surface.primary,
        contentWindowInsets = WindowInsets.systemBars
    ) { contentPadding ->
        val shops = state.items
        if (shops.isNotEmpty()) {
            // ShopListContent is rebuilt only when the shops list changes by equality, so an
            // unchanged list reuses the same content lambda.
            LazyColumn(
                modifier = Modifier
                    .testTag("FavoriteShopsScreenTag:SHOP_LIST")
                    .fillMaxSize()
                    .padding(contentPadding),
                content = remember(shops) { ShopListContent(shops) }
            )
        } else {
            // An empty list shows the request state instead of the list, padded the same way the
            // list would be.
            RequestStateItem(state = state.requestState, modifier = Modifier.padding(contentPadding))
        }
    }
}
