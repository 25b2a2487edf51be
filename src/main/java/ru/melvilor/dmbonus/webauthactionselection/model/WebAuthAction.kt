/*
 * The two answers to a web sign-in request, each carrying the request's id.
 */
package ru.melvilor.dmbonus.webauthactionselection.model

internal sealed class WebAuthAction {

    internal data class Confirm(val requestId: String) : WebAuthAction()

    internal data class Decline(val requestId: String) : WebAuthAction()
}
