/*
 * Button handler that sets the gallery counter's current and total to random values from 1 to 999,
 * then calls the parent's onEvent if a parent is set.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.random.Random
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class RandomRefreshHandler(
    private val holder: GalleryCounterDemoDelegate
) : (ButtonItem.State) -> Unit {

    override fun invoke(it: ButtonItem.State) {
        holder.current = Random.nextInt(1, 1000)
        holder.total = Random.nextInt(1, 1000)
        holder.parent?.onEvent()
    }
}
