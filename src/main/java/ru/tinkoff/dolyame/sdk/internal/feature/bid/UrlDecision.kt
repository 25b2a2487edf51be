package ru.tinkoff.dolyame.sdk.internal.feature.bid

/** What the bid page's web view does with a URL it is asked to load (BidWebViewClient). */
internal sealed interface UrlDecision

/** The page loads it itself. */
internal object AllowNavigation : UrlDecision

/** The page is done: leave it. */
internal object CloseNavigation : UrlDecision
