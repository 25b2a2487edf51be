package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.random.Random
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Click handler that moves the demo to a different random URL from the handler's list.
 */
class DefaultClick(
    private val handler: AnimatedWebpDelegate,
    ) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        // urls must not be empty, because Random.nextInt(0, 0) throws.
        val urls = handler.urls
        // The first draw is discarded
        Random.nextInt(0, urls.size)
        var selectedIndex: Int
        // Draws until an index other than the current one comes up
        do {
            selectedIndex = Random.nextInt(0, urls.size)
        } while (handler.selectedIndex == selectedIndex)
        handler.selectedIndex = selectedIndex
        handler.url = urls[selectedIndex]
        // The parent is notified only after both the index and the URL are updated.
        handler.parent?.onEvent()
    }
}
