/*
 * Previews the loading-error component. A click shows a toast, and a reload calls
 * ReloadErrorToast, which is built with the same context.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import android.widget.Toast
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.loadingerror.DmLoadingError

@Preview
@Composable
fun LoadingErrorPreview() {
    val context = LocalContext.current
    // Both callbacks are remembered with context as the key, and the controls container is
    // remembered once.
    ComponentPreview(
        component = {
            DmLoadingError(
                onClick = remember(context) { { Toast.makeText(context, "ClickLoadingError", Toast.LENGTH_SHORT).show() } },
                onReload = remember(context) { { ReloadErrorToast(context).invoke() } }
            )
        },
        controls = remember { UiDemoContainerLambda() }
    )
}
