/*
 * Draws a Material 3 circular progress indicator with no progress value, so it spins without end,
 * in the kit's style: a 3 dp stroke with square ends. By default it takes the theme's primary icon
 * color.
 */
package ru.melvilor.dmbonus.uikit.compose.common

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Composable
fun DmProgress(
    color: Color = DmTheme.color.icon.primary,
    modifier: Modifier = Modifier,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
        strokeWidth = 3.dp,
        strokeCap = StrokeCap.Square,
    )
}

@Preview(showBackground = true, widthDp = 150)
@Composable
private fun Preview() {
    // The preview wraps the indicator in DmTheme, so the default color comes from the theme.
    DmTheme {
        DmProgress()
    }
}
