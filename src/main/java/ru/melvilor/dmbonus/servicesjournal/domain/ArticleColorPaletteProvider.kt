/*
 * Holds a resource provider and a mutable article color palette that stays null until a caller
 * assigns one.
 */
package ru.melvilor.dmbonus.servicesjournal.domain

import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalArticleColorPalette
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ArticleColorPaletteProvider(val resourceProvider: ResourceProvider) {

    var articleColorPalette: ServicesJournalArticleColorPalette? = null

}
