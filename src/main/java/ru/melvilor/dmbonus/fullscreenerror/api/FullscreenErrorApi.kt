/*
 * Contract for showing a full-screen error with optional button text.
 */
package ru.melvilor.dmbonus.fullscreenerror.api

interface FullscreenErrorApi {

    fun show(message: String, buttonText: String? = null, popBack: Boolean = true)
}
