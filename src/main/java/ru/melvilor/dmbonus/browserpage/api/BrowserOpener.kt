package ru.melvilor.dmbonus.browserpage.api

/**
 * Opens the in-app browser page under a title, with either a url or html content to show.
 * Navigator extends it, so NavImpl opens it.
 */
interface BrowserOpener {
    fun open(title: String, url: String? = null, content: String? = null)
}
