package ru.tinkoff.dolyame.sdk.internal.feature.bid

import android.net.Uri

internal class BaseUrlProvider(
    private val fragment: BidWebFragment,
) : () -> String {
    override fun invoke(): String {
        val uri = Uri.parse(fragment.startUrl)
        return "${uri.scheme}://${uri.authority}"
    }
}
