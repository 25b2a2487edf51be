/*
 * Shows multi-select filter entries as checkboxes and builds a searchable lazy list of them.
 * filterByTitle narrows a list of entries by the search text. FilterList keeps two filtered
 * copies, normal and alphabet, in state and recomputes both whenever the search text or a source
 * list changes. It passes them, with the search field state and a focus requester, to the list
 * content, and starting a scroll calls the optional load callback.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData
import ru.melvilor.dmbonus.uikit.compose.checkbox.DmCheckbox
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheelDefaults

@Composable
fun FilterMultipleBlock(
    data: DmFilterMultipleBlockData,
    onAction: () -> Unit,
) {
    // A colour-wheel image goes to contentColorVariant and a plain image to contentColor, never
    // both; the ellipsis shows only for a plain image.
    DmCheckbox(
        enabled = data.isEnabled,
        isSelected = data.isSelected,
        label = data.title,
        contentColor = if (!data.isColorWheelImage) data.image else null,
        contentColorVariant = data.image?.let {
            DmColorWheelDefaults.Variant.Image(it).takeIf {
                data.isColorWheelImage
            }
        },
        isError = false,
        isShowEllipsis = data.image != null && !data.isColorWheelImage,
        onCheckedChange = remember(onAction, data) { FilterBlockCheckedChange(onAction, data) },
    )
}

/**
 * Returns an empty list for an empty source and the same list instance for empty search input.
 * Otherwise it builds a new list of the entries whose title passes searchInput.r, kept in their
 * original order.
 */
fun filterByTitle(
    list: ArrayList<DmFilterMultipleBlockData>,
    searchInput: CharSequence,
): List<DmFilterMultipleBlockData> {
    if (list.isEmpty()) {
        return emptyList()
    }
    if (searchInput.isEmpty()) {
        return list
    }
    val newList = ArrayList<DmFilterMultipleBlockData>()
    list.forEachIndexed { index, filterMultipleBlockData ->
        if (searchInput.r(filterMultipleBlockData.title)) {
            newList.add(filterMultipleBlockData)
        }
    }
    return newList
}

@Composable
fun FilterList(
    data: BottomSheetData.Multiple,
    modifier: Modifier = Modifier,
    onLoadNewBrandsList: (() -> Unit)?,
) {
    val state = rememberLazyListState()
    val scrollController = remember(state) { LazyListScrollController(state) }
    val nestedScrollConnection = rememberListNestedScrollConnection(scrollController)
    val searchInput = rememberTextFieldState()
    // Each holder is remembered per source list, so a new data.normal or data.alphabet reseeds it
    // with the current search text.
    val brandsListNormal = remember(data.normal) {
        mutableStateOf(filterByTitle(data.normal, searchInput.text))
    }
    val brandsListAlphabet = remember(data.alphabet) {
        mutableStateOf(filterByTitle(data.alphabet, searchInput.text))
    }
    val focusRequester = remember { FocusRequester() }
    // Runs once, on first composition, so focus is requested a single time.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Keyed on the scroll flag, so the callback fires once each time a scroll starts, not on every
    // frame of it.
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress) {
            onLoadNewBrandsList?.invoke()
        }
    }
    // Using searchInput.text as a key restarts this effect on every edit, so typing one character
    // refilters both lists.
    LaunchedEffect(searchInput.text, data.normal, data.alphabet) {
        brandsListNormal.value = filterByTitle(data.normal, searchInput.text)
        brandsListAlphabet.value = filterByTitle(data.alphabet, searchInput.text)
    }
    LazyColumn(
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .nestedScroll(nestedScrollConnection)
            .pointerInput(Unit, remember { ListPointerHandler(onLoadNewBrandsList) }),
        state = state,
        content = remember(searchInput, data, brandsListNormal, brandsListAlphabet) {
            // The content lambda is recreated only when the search state, the data or a holder
            // object changes; new values inside the holders do not recreate it.
            MultipleFilterListContent(
                data,
                searchInput,
                focusRequester,
                brandsListNormal,
                brandsListAlphabet,
                onLoadNewBrandsList,
            )
        },
    )
}
