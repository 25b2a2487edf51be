/*
 * Holds two composable lambdas as fixed values: the hint text for entering a new flag value, and a
 * white save label styled with the theme's button typography.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import ru.melvilor.dmbonus.zoo.R

internal object FeatureFlagEditComposables {

    val enterNewValueHintComposable: @Composable () -> Unit = {
        Text(text = stringResource(R.string.flag_enter_new_value_hint))
    }

    /**
     * The RowScope receiver lets this lambda be passed straight in as the content slot of a
     * Row-based composable.
     */
    val saveChangesButtonComposable: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.flag_save_changes_button)
        val style = MaterialTheme.typography.button
        Text(color = Color.White, text = text, style = style)
    }
}
