/*
 * Renders the filters screen from a single FiltersUiState snapshot. The route collects the view
 * model's state flow while respecting the lifecycle, registers back and dismiss handling, and
 * passes the state to a stateless screen. The screen places a Scaffold with an app bar, a submit
 * button and a lazy list of filter blocks, adds an optional bottom sheet, and draws a loading
 * overlay above everything. User actions run through lambdas carried in state.events, so none of
 * the screen-level composables holds a reference to the view model.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.compose.ScreenEventsHandler
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.FilterBottomSheet
import ru.melvilor.dmbonus.filters2.ui.compose.filtercategoryblock.DmFilterCategoryBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filterrangeblock.DmFilterRangeBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filterreceivingcontrolblock.DmFilterReceivingBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filterselectedblock.DmFilterSelectedBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filtershowallblock.DmFilterShowAllBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock.DmFilterSingleBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filtertoggleblock.DmFilterToggleBlock
import ru.melvilor.dmbonus.filters2.ui.compose.utils.DmFilterLoadingOverlay
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBar
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBarDefaults
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer.DmMainButtonContainer
import ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer.DmMainButtonContainerDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R

/**
 * Корневой composable-слой экрана фильтров.
 *
 * Маршрут [FiltersRoute] собирает стейт из [FiltersViewModel] и отдаёт его
 * в [FiltersScreen], который уже только рисует layout и использует колбэки
 * из самого стейта.
 */
@Composable
internal fun FiltersRoute(
    viewModel: FiltersViewModel = viewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value triggers recomposition of this route.
    val stateWire by viewModel.stateFlow.collectAsStateWithLifecycle()

    // The lambda is remembered with viewModel as its key, so recompositions reuse the same
    // instance and only a different view model creates a new one.
    val onBackCallback: () -> Unit = remember(viewModel) {
        { viewModel.onBackClick() }
    }

    val onDismissCallback: () -> Unit = remember(viewModel) {
        { viewModel.onDismiss() }
    }

    // The back and dismiss callbacks are handed to ScreenEventsHandler once per composition of the
    // route.
    ScreenEventsHandler(onBackCallback, onDismissCallback)

    FiltersScreen(state = stateWire)
}

@Composable
internal fun FiltersScreen(state: FiltersUiState) {
    // A Box is used so the loading overlay declared after the Scaffold stacks on top of it.
    // Navigation bar insets are applied here, once, to the whole screen.
    Box(
        modifier = Modifier
            .testTag("FiltersScreenTag:SCREEN")
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        Scaffold(
            containerColor = DmTheme.color.surface.primary,
            topBar = {
                FilterAppBar(
                    isCanClearFilters = state.isCanClearFilters,
                    onClearClick = state.events.onClearClick,
                    onCloseClick = state.events.onBackClick
                )
            },
            bottomBar = {
                FilterSubmitButton(
                    isHasNewSelectedFilters = state.isHasNewSelectedFilters,
                    availableProductCount = state.availableProductCount,
                    onApplyClick = state.events.onApplyClick,
                    onCloseClick = state.events.onBackClick
                )
            }
        ) {
            // The Scaffold's content padding holds the space taken by the top and bottom bars, so
            // the list starts below the app bar and ends above the submit button.
            FilterBlockList(padding = it, filterBlocks = state.filterBlocks)
            // The bottom sheet is composed only while state.filterBottomSheet is non-null.
            // Clearing that field from the state removes the sheet.
            state.filterBottomSheet?.let { bottomSheetData ->
                FilterBottomSheet(
                    bottomSheetData,
                    state.events.onDismissFilterBottomSheet
                )
            }
        }
        // The overlay is the last child of the Box, so it draws over the Scaffold. It is shown
        // only in the LOADING status.
        DmFilterLoadingOverlay(isShow = state.uiStatus == LoadState2.LOADING)
    }
}

@Composable
private fun FilterAppBar(
    isCanClearFilters: Boolean,
    onClearClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // The clear button is enabled only when isCanClearFilters is true. The cancel button is wired
    // to the same onBackClick event that the submit button uses when nothing new is selected.
    DmAppBar(
        modifier = Modifier,
        title = stringResource(id = R.string.filter_title),
        kind = DmAppBarDefaults.Kind.TwoButtons(
            DmAppBarDefaults.TextButton(
                label = stringResource(id = R.string.filter_appbar_clear_text),
                onClick = onClearClick,
                isEnabled = isCanClearFilters
            ),
            DmAppBarDefaults.TextButton(
                label = stringResource(id = R.string.filter_appbar_cancel_text),
                onClick = onCloseClick
            )
        )
    )
}

@Composable
private fun FilterSubmitButton(
    isHasNewSelectedFilters: Boolean,
    availableProductCount: String,
    onApplyClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // A single button switches on isHasNewSelectedFilters. When it is true, the label formats
    // availableProductCount into the show-count string (for example "120"), the fill is Primary
    // and a tap applies the filters. When it is false, the button shows the close text with the
    // PrimaryAdditional fill and closes the screen.
    DmMainButtonContainer(
        buttonKind = DmMainButtonContainerDefaults.Kind.Single(
            buttonState = DmButtonDefaults.State(
                title = if (isHasNewSelectedFilters) {
                    stringResource(R.string.filter_second_buttons_show_count_text, availableProductCount)
                } else {
                    stringResource(R.string.filter_close_button_text)
                },
                style = DmTheme.typography.s135b,
                kind = DmButtonDefaults.Kind.Main,
                fill = if (isHasNewSelectedFilters) {
                    DmButtonDefaults.Fill.Primary
                } else {
                    DmButtonDefaults.Fill.PrimaryAdditional
                },
                size = DmButtonDefaults.Size.Medium,
                onClick = if (isHasNewSelectedFilters) {
                    onApplyClick
                } else {
                    onCloseClick
                }
            )
        )
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FilterBlockList(
    padding: PaddingValues,
    filterBlocks: List<FilterBlock>
) {
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    // clearFocus removes focus from the focused input, which dismisses the software keyboard. The
    // lambda is rebuilt only when the focus manager changes.
    val hideKeyboard = remember(focusManager) {
        { focusManager.clearFocus() }
    }
    // The remembered keyboard-hiding callback is passed to ImeHiddenEffect.
    ImeHiddenEffect(onHideKeyboard = hideKeyboard)

    // Modifier order matters here. The Scaffold padding is applied first, and consumeWindowInsets
    // then marks that same amount as consumed, so imePadding adds only the rest. For example, with
    // an 80dp bottom padding and a 300dp keyboard, imePadding adds 220dp.
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxHeight()
            .background(
                color = DmTheme.color.surface.secondary,
                shape = RectangleShape
            )
            .padding(
                paddingValues = padding
            )
            .consumeWindowInsets(padding)
            .imePadding(),
        contentPadding = PaddingValues(
            // Если в списке есть блок выбранных фильтров, верхний отступ не добавляется
            top = if (filterBlocks.any { it is FilterBlock.SelectedBlock }) 0.dp else 4.dp,
            bottom = 32.dp
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Keying items by block.id keeps each block's item state with the same block when the list
        // changes. LazyColumn requires unique keys and throws if two blocks share an id. Each
        // FilterBlock subtype is then drawn by its matching Dm block composable.
        items(items = filterBlocks, key = { block -> block.id }) { block ->
            when (block) {
                is FilterBlock.SelectedBlock -> DmFilterSelectedBlock(block)
                is FilterBlock.MultipleBlock -> DmFilterMultipleBlock(block)
                is FilterBlock.CategoryBlock -> DmFilterCategoryBlock(block)
                is FilterBlock.SingleBlock -> DmFilterSingleBlock(block)
                is FilterBlock.RangeBlock -> DmFilterRangeBlock(block)
                is FilterBlock.ShowAllFilterBlock -> DmFilterShowAllBlock(block)
                is FilterBlock.ReceivingControlBlock -> DmFilterReceivingBlock(block)
                is FilterBlock.ToggleBlock -> DmFilterToggleBlock(block)
            }
        }
    }
}
