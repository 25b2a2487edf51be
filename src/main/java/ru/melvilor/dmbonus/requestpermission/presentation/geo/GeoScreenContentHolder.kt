/*
 * Gives the fragment the composable content it shows as its screen.
 */
package ru.melvilor.dmbonus.requestpermission.presentation.geo

import androidx.compose.runtime.Composable

object GeoScreenContentHolder {
    val screenContent: @Composable () -> Unit = GeoScreenContentLambda.content
}
