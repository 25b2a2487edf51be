/*
 * Looks up a generated demo composable by tag and invokes it; an unknown tag renders nothing.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.generated.UiDemoComponents

@Composable
fun RenderDemo(tag: String) {
    UiDemoComponents.demos[tag]?.invoke()
}
