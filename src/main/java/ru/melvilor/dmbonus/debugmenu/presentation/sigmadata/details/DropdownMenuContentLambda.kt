/*
 * Builds a Compose dropdown body holding one item. The item's click runs a wrapper built from the
 * expanded-state holder and the supplied back action.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState

/** Dropdown menu content with a single item that runs [backAction]. */
fun DropdownMenuContentLambda(
    expandedState: MutableState<Boolean>,
    backAction: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    val currentBack = remember(backAction) {
        // Keyed on backAction, so the wrapper is rebuilt only when a different action is passed;
        // expandedState is captured from the first build.
        DetailsDismissAndRunAction(expandedState, backAction)
    }

    DropdownMenuItem(onClick = currentBack, content = SigmaDetailsComposables.dropdownItemContent)
}
