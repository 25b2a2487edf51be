/*
 * Holds one shared slider content lambda that takes a SliderState and draws nothing; it needs the
 * experimental Material 3 opt-in declared above.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.melvilor.dmbonus.uikit.compose.player

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

object ComposableSingletonsDmPlayerKt {

    // Composable content that draws nothing
    internal val emptyContent: @Composable (SliderState) -> Unit = {}
}
