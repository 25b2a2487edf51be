/*
 * Pulls a listing id out of a URI path using the deep-link call pattern.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import android.net.Uri
import ru.melvilor.dmbonus.deeplink.api.DeeplinkPatterns

class ListingIdExtractor(private val getDeepLinkPathPattern: DeeplinkPatterns) {

    fun extractListingId(listingUri: Uri): String? {
        val deepLinkPattern = getDeepLinkPathPattern.callPattern
        val matcher = deepLinkPattern.matcher(listingUri.path ?: "")
        // The whole path must match, and the pattern needs exactly one group; otherwise null is
        // returned, as it is for a null path, which is matched as "".
        if (matcher.matches() && matcher.groupCount() == 1) {
            return matcher.group(1)
        }
        return null
    }
}
