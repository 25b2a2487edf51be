/*
 * Pairs a title with subtitle lists, each filed under a string key.
 */
package ru.melvilor.dmbonus.ui.storesmap

data class UnavailableReasonListUiModel(
    val title: String,
    val subtitles: Map<String, List<String>>,
)
