/*
 * Gives filter blocks a shared look: full width, a primary-surface background with 8 dp rounded
 * corners, and animated size changes, with animateContentSize placed first in the chain.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.utils

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Composable
fun Modifier.filterBlockStyle(): Modifier =
    animateContentSize()
        .fillMaxWidth()
        .background(DmTheme.color.surface.primary, RoundedCornerShape(8.dp))
