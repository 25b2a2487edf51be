/*
 * Hosts a BigProgressErrorView inside Compose: the factory creates the view, and update binds the
 * current RequestState to it after creation and again when that state changes.
 */
package ru.melvilor.dmbonus.ui.progresserror.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

@Composable
fun RequestStateItem(
    state: RequestState,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { context ->
            BigProgressErrorView(context)
        },
        modifier = modifier,
        update = {
            it.bindState(state)
        }
    )
}
