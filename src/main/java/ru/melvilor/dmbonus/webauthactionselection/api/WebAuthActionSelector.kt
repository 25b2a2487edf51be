/*
 * Contract to open the choice screen for a web sign-in request.
 */
package ru.melvilor.dmbonus.webauthactionselection.api

interface WebAuthActionSelector {

    fun openActionSelection(forId: String, requestId: String, authDate: String, authBrowser: String?)
}
