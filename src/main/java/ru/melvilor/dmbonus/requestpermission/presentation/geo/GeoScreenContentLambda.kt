/*
 * Holds a composable lambda that draws the location permission screen.
 */
package ru.melvilor.dmbonus.requestpermission.presentation.geo

import androidx.compose.runtime.Composable

object GeoScreenContentLambda {
    val content: @Composable () -> Unit = {
        GeoPermissionScreen()
    }
}
