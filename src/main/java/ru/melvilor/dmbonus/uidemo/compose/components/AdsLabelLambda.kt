/*
 * Holds one composable lambda that draws the kit's ads label with a fixed value, inset 16 dp on
 * each horizontal side.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabel

object AdsLabelLambda {

    val instance: @Composable () -> Unit = {
        DmAdsLabel(
            modifier = Modifier.padding(horizontal = 16.dp),
            value = "реклама",
        )
    }
}
