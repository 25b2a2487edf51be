/*
 * Shows the filters in a modal bottom sheet that opens fully expanded, and provides its apply or
 * close button bar. FilterBottomSheet watches the sheet's target value to turn off gestures while
 * the sheet heads to Hidden. It calls onDismiss once the current value reaches Hidden after the
 * sheet has been shown. The content gets a hide callback that runs sheetState.d in a coroutine,
 * plus a focus requester that is also given to InitScreen. FilterSheetButtons takes its label,
 * fill and click handler from the single isChanged flag.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.filters2.presentation.compose.InitScreen
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer.DmMainButtonContainer
import ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer.DmMainButtonContainerDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

@Composable
fun FilterSheetButtons(
    isChanged: Boolean,
    onApply: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // A 1dp shadowed strip across the full width sits above the button as a divider.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .shadow(elevation = 8.dp)
                .background(DmTheme.color.surface.primary)
        )
        // isChanged chooses both label and action: changed filters show the set label and call
        // onApply, unchanged ones show the close label and call onClose.
        val text = if (isChanged) {
            stringResource(R.string.filter_buttons_set)
        } else {
            stringResource(R.string.filter_buttons_close)
        }
        DmMainButtonContainer(
            DmMainButtonContainerDefaults.Kind.Single(
                DmButtonDefaults.State(
                    text = text,
                    kind = DmButtonDefaults.Kind.Main,
                    fill = if (isChanged) DmButtonDefaults.Fill.Primary else DmButtonDefaults.Fill.PrimaryAdditional,
                    size = DmButtonDefaults.Size.Medium,
                    onClick = if (isChanged) onApply else onClose,
                )
            ),
            Modifier.background(DmTheme.color.surface.primary),
            false,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FilterBottomSheet(
    data: BottomSheetData,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // skipPartiallyExpanded means the sheet has no half-height stop and opens straight to fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var isHidden by remember { mutableStateOf(false) }
    val coroutine = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    // Hiding suspends, so it is launched in the composition's scope; onDismiss is not called here
    // but by the currentValue collector below.
    val hideSheet: () -> Unit = {
        coroutine.launch {
            sheetState.d()
        }
    }
    InitScreen(remember { FocusRequesterAction(focusRequester, 0) })

    // As soon as the sheet starts animating toward Hidden, isHidden becomes true and
    // sheetGesturesEnabled turns off.
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.targetValue }
            .collect { value ->
                isHidden = value == SheetValue.Hidden
            }
    }
    // The sheet state begins as Hidden before it opens, so leading Hidden values are dropped;
    // without this, onDismiss would fire right on first composition.
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.currentValue }
            .dropWhile { it == SheetValue.Hidden }
            .collect { value ->
                if (value == SheetValue.Hidden) {
                    onDismiss()
                }
            }
    }
    // The top inset adds a 62dp gap below the status bar; this WindowInsets constructor takes
    // pixels, so the dp value is converted first.
    ModalBottomSheet(
        onDismissRequest = remember { SheetDismissRequest() },
        modifier = modifier.windowInsetsPadding(
            WindowInsets.statusBars.add(WindowInsets(top = dpToPx(62.dp)))
        ),
        sheetState = sheetState,
        sheetGesturesEnabled = !isHidden,
        containerColor = DmTheme.color.surface.primary,
    ) {
        BottomSheetContent(
            focusRequester = focusRequester,
            sheetData = data,
            onDismiss = hideSheet,
        )
    }
}
