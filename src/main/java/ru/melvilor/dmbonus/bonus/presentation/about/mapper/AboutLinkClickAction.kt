/*
 * Wraps a link and a string handler as a button click callback.
 */
package ru.melvilor.dmbonus.bonus.presentation.about.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class AboutLinkClickAction(
    private val handler: (String) -> Unit,
    private val link: String
) : (ButtonItem.State) -> Unit {
    /**
     * The button state is ignored, so every click passes the same stored link.
     */
    override operator fun invoke(state: ButtonItem.State) {
        handler(link)
    }
}
