/*
 * Holds one composable lambda. It lays out a padded column with 8 dp gaps holding two 24 dp
 * indicators: a Material circular indicator in the theme's primary icon color, and a DmProgress.
 */
package ru.melvilor.dmbonus.uikit.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object ComposableSingletonsDmProgressKt {

    /** Shows the material progress indicator next to [DmProgress] for comparison. */
    internal val `lambda-1`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The transparent track, square cap and zero gap leave only a 3 dp arc in the icon
            // color visible.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = DmTheme.color.icon.primary,
                strokeWidth = 3.dp,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Square,
                gapSize = 0.dp,
            )
            DmProgress(modifier = Modifier.size(24.dp))
        }
    }
}
