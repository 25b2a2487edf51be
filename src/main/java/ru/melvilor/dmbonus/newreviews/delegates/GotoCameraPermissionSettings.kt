/*
 * Wraps the delegate's permission-settings navigation as a no-argument callback.
 */
package ru.melvilor.dmbonus.newreviews.delegates

internal class GotoCameraPermissionSettings(private val receiver: MediaLoadDelegate) : () -> Unit {
    override fun invoke() = receiver.gotoPermissionSettings()
}
