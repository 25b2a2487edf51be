/*
 * Holds one shared composable lambda that draws a 24dp back-arrow icon tinted with the primary
 * color from resources, used as an icon button's content.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.zoo.R

object ChooserComposables {

    /**
     * Stored as a value so a caller can pass it straight into a content slot; the tint is read
     * during composition.
     */
    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back button",
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.primary)
        )
    }
}
