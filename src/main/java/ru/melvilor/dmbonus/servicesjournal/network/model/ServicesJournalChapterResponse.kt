/*
 * Describes one chapter list entry, with every field nullable; the companion object names three
 * type strings: chapter, article and url.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesJournalChapterResponse(
    val id: Long?,
    val title: String?,
    val icon: String?,
    val type: String?,
    val url: String?
) {
    companion object {
        const val TYPE_CHAPTER = "chapter"
        const val TYPE_ARTICLE = "article"
        const val TYPE_URL = "url"
    }
}
