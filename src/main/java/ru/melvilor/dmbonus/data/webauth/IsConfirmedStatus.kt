/*
 * True only when the request status is exactly "confirmed"; a missing request or status gives
 * false.
 */
package ru.melvilor.dmbonus.data.webauth

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.transport.webauth.WebAuthRequestResponse

object IsConfirmedStatus : Function<WebAuthRequestResponse, Boolean> {
    override fun apply(it: WebAuthRequestResponse): Boolean = it.request?.status == "confirmed"
}
