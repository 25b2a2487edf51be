/*
 * A no-argument callback that calls the same settings navigation as the camera variant.
 */
package ru.melvilor.dmbonus.newreviews.delegates

internal class GotoStoragePermissionSettings(private val receiver: MediaLoadDelegate) : () -> Unit {
    override fun invoke() = receiver.gotoPermissionSettings()
}
