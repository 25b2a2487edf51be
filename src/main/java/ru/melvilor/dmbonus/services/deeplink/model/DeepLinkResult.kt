/*
 * Pairs the place a link was opened from with its resolved uri.
 */
package ru.melvilor.dmbonus.services.deeplink.model

import android.net.Uri
import ru.melvilor.dmbonus.analytics.Analytics

data class DeepLinkResult(
    val from: Analytics.OpenSource,
    val uri: Uri?
)
