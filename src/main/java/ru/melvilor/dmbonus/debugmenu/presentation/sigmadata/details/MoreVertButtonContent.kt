/*
 * Draws a tinted more-vert icon with a dropdown menu beside it, and the menu's visibility is read
 * from an expanded state that the caller owns. The class is itself the composable content lambda
 * of an exposed dropdown menu box, so the box invokes it with its scope.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.debugmenu.R

/**
 * This class only reads expanded and sets it to false when the menu is dismissed from outside;
 * opening the menu again is left to whoever shares the state.
 */
internal class MoreVertButtonContent(
    private val expanded: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
) : @Composable ExposedDropdownMenuBoxScope.() -> Unit {

    @Composable
    override fun invoke(boxScope: ExposedDropdownMenuBoxScope) {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "Add button",
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = ru.melvilor.dmbonus.zoo.R.color.primary),
        )
        // The dismiss handler is remembered so the same lambda is passed on each recomposition; it
        // only clears expanded and does not call onDismiss.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = remember { { expanded.value = false } },
            content = {
                DelayedContextMenuButton(stringResource(R.string.debug_menu_run_all_experiments_button_text)) {
                    // Each of the three items ends by calling the caller-supplied onDismiss rather
                    // than writing expanded itself.
                    onDismiss()
                }
                DelayedContextMenuButton(stringResource(R.string.debug_menu_stop_all_experiments_button_text)) {
                    onDismiss()
                }
                DelayedContextMenuButton(stringResource(R.string.debug_menu_stay_current_group)) {
                    onDismiss()
                }
            }
        )
    }
}
