/*
 * Shows an error row with a loading-error message and a reload button, centered in a full-width
 * box with 16 dp of outer padding. DmLoadingError reads the message string and builds the button
 * state through getButtonReloadState. It passes both, with the optional whole-row click handler,
 * to DmLoadingErrorContent, which lays out the text followed by the button. The two callbacks are
 * independent: onClick drives only the row and onReload only the button.
 */
package ru.melvilor.dmbonus.uikit.compose.loadingerror

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Ошибка загрузки компонент
 *
 *
 * @param onClick когда доступно, компонент можно нажать целиком
 * @param onReload контролирует кнопку повторной загрузки
 */
@Composable
fun DmLoadingError(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onReload: (() -> Unit)? = null,
) {
    val text = stringResource(id = R.string.uikit_loading_error_title)
    val buttonReloadState = getButtonReloadState(onReload)
    Box(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        DmLoadingErrorContent(
            onClick = onClick,
            buttonReloadState = buttonReloadState,
            text = text,
        )
    }
}

@Composable
private fun getButtonReloadState(
    onReload: (() -> Unit)?,
): DmButtonDefaults.State {
    val buttonText = stringResource(id = R.string.uikit_loading_error_button_caption)
    // The state is keyed on both the caption and onReload. A caller that passes a new lambda
    // instance on each recomposition rebuilds the state every time, while a stable lambda lets the
    // remembered state be reused.
    return remember(buttonText, onReload) {
        DmButtonDefaults.State(
            caption = buttonText,
            kind = DmButtonDefaults.Kind.Normal,
            fill = DmButtonDefaults.Fill.SpecialBase,
            size = DmButtonDefaults.Size.Small,
            onClick = onReload,
        )
    }
}

@Composable
private fun DmLoadingErrorContent(
    onClick: (() -> Unit)?,
    buttonReloadState: DmButtonDefaults.State,
    text: String,
) {
    // clickable is applied even when onClick is null and is switched off through enabled, so the
    // row ignores taps then. The safe call inside the lambda only guards the nullable type.
    Row(
        modifier = Modifier
            .clickable(
                enabled = onClick != null,
                onClick = {
                    onClick?.invoke()
                }
            )
            .rounded(
                cornerRadius = 16.dp,
                backgroundColor = DmTheme.color.extra.extra170,
            )
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier,
            color = DmTheme.color.text.inversed,
            style = DmTheme.typography.s70b
        )
        DmButton(
            state = buttonReloadState,
            modifier = Modifier
                .padding(start = 16.dp)
        )
    }
}

@Preview
@Composable
private fun Preview() {
    DmTheme {
        Column {
            // No callbacks are passed here, so the preview row is not clickable and the button
            // state gets a null onClick.
            DmLoadingError()
        }
    }
}
