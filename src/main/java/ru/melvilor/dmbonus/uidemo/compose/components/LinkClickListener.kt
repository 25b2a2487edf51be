/*
 * Answers every link click by passing one fixed label to the callback, whichever LinkAnnotation
 * was clicked.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class LinkClickListener(
    private val onLinkClick: (String) -> Unit
) : LinkInteractionListener {

    override fun onClick(link: LinkAnnotation) = onLinkClick("второй ссылкой")
}
