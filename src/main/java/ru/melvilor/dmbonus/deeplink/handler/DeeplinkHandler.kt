/*
 * Contract: check a URI, then turn a query into an action.
 */
package ru.melvilor.dmbonus.deeplink.handler

import ru.melvilor.dmbonus.deeplink.DeepLinkAction

interface DeeplinkHandler {
    fun canHandle(uri: String): Boolean
    fun resolve(query: String): DeepLinkAction
}
