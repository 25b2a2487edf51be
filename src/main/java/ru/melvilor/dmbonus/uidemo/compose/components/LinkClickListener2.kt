package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/** Обработчик клика на ссылку внутри AnnotatedString */
class LinkClickListener2(
    private val onLinkClick: (String) -> Unit,
) : LinkInteractionListener {

    /**
     * The link argument is ignored; every click reports the same fixed text.
     */
    override fun onClick(link: LinkAnnotation) {
        // В примере ссылка задана в код
        onLinkClick.invoke("первой ссылкой")
    }
}
