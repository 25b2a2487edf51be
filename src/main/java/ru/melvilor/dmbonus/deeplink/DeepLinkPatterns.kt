package ru.melvilor.dmbonus.deeplink

import java.util.regex.Pattern
import ru.melvilor.dmbonus.deeplink.api.DeeplinkPatterns

class DeepLinkPatterns: DeeplinkPatterns {

    /**
     * Each method returns a pattern held on DeepLinkImpl rather than its own.
     */
    override fun callPattern(): Pattern = DeepLinkImpl.deepLinkPattern

    override fun confirmPattern(): Pattern = DeepLinkImpl.hostPattern

    override fun statusPattern(): Pattern = DeepLinkImpl.schemePattern
}
