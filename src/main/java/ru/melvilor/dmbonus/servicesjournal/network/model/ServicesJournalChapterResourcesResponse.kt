/*
 * Holds an optional map from string keys to icon strings for chapters.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesJournalChapterResourcesResponse(
    val icons: Map<String, String>?
)
