/*
 * Holds a composable lambda that renders FiltersRoute with a null argument.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import androidx.compose.runtime.Composable

internal val filtersRouteContent: @Composable () -> Unit = {
    FiltersRoute(null)
}
