package ru.melvilor.dmbonus.deeplink

import java.util.regex.Pattern
import ru.melvilor.dmbonus.deeplink.api.DeeplinkPatterns

class DeepLinkPatterns: DeeplinkPatterns {

    /**
     * Each value is a pattern held on DeepLinkRouter rather than its own.
     */
    override val callPattern: Pattern = DeepLinkRouter.catalogNamePattern

    override val confirmPattern: Pattern = DeepLinkRouter.adminActionsPattern

    override val statusPattern: Pattern = DeepLinkRouter.orderStatusPattern
}
