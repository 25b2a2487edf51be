/*
 * Shows a full-screen DmRequest whose status lives in remembered state and starts at Error. The
 * button's click sets the status to Loading and the load-again callback sets it to Empty, so each
 * interaction recomposes DmRequest with the new status.
 */
package ru.melvilor.dmbonus.uikit.compose.request

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults

internal object ComposableSingletons {
    /**
     * remember keeps status across recompositions; without it every recomposition would reset the
     * status back to Error and the clicks would seem to do nothing.
     */
    internal val lambda1: @Composable () -> Unit = {
        var status by remember { mutableStateOf(DmRequestDefaults.Status.Error) }
        DmRequest(
            modifier = Modifier.fillMaxSize(),
            status = status,
            image = ImageValue.Res(R.drawable.ic_art_happybirthday2),
            button = DmButtonDefaults.State(
                caption = "Купить",
                kind = DmButtonDefaults.Kind.Main,
                fill = DmButtonDefaults.Fill.Primary,
                size = DmButtonDefaults.Size.Medium,
                onClick = {
                    status = DmRequestDefaults.Status.Loading
                }
            ),
            onLoadAgain = {
                status = DmRequestDefaults.Status.Empty
            },
        )
    }
}
