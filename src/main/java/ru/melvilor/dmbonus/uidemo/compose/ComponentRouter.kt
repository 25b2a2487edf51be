/*
 * Maps a ComponentType name to the preview composable for that type.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.other.BirthdayImagePreview
import ru.melvilor.dmbonus.uidemo.compose.other.ColorPalettePreview

@Composable
fun RenderComponent(key: String) {
    // valueOf needs an exact, case-sensitive enum name and throws IllegalArgumentException for any
    // other string.
    when (ComponentType.valueOf(key)) {
        ComponentType.ColorPalette -> ColorPalettePreview()
        ComponentType.ColorFilter -> BirthdayImagePreview()
    }
}
