/*
 * Collects two six-step colour scales, dark first: the dm set runs blue100 to blue600 and the zoo
 * set violet100 to violet600, so copy() can swap single steps.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Common(
    val dmDark: Color = DmPalette.blue100,
    val dmNormal: Color = DmPalette.blue200,
    val dmLight1: Color = DmPalette.blue300,
    val dmLight2: Color = DmPalette.blue400,
    val dmLight3: Color = DmPalette.blue500,
    val dmLight4: Color = DmPalette.blue600,
    val zooDark: Color = DmPalette.violet100,
    val zooNormal: Color = DmPalette.violet200,
    val zooLight1: Color = DmPalette.violet300,
    val zooLight2: Color = DmPalette.violet400,
    val zooLight3: Color = DmPalette.violet500,
    val zooLight4: Color = DmPalette.violet600
)
