package ru.melvilor.dmbonus.scanner.domain

import java.util.regex.Pattern

/**
 * The hosts whose http(s) links a scanned QR code may open: the store's sites (as DeepLinkRouter
 * accepts them).
 */
class QrCodeValidator {

    companion object {
        @JvmStatic
        val hostPatterns: List<Pattern> = listOf(
            Pattern.compile("(www\\.|mp\\.|mpzooru\\.|petstore\\.)?kidsstore\\.example"),
            Pattern.compile("(www\\.)?petstore\\.example"),
        )
    }
}
