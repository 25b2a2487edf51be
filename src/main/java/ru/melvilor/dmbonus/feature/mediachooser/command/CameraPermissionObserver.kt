/*
 * Reacts to permission results for CameraCommand by consuming the status stored under the
 * permissions key. GRANTED starts the capture through captureImage. NEED_RATIONALE shows a dialog
 * built from string resources, and its positive button calls the navigator's refresh. Any other
 * status does nothing, including null when no value was stored.
 */
package ru.melvilor.dmbonus.feature.mediachooser.command

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.PermissionsStatus
import ru.melvilor.dmbonus.zoo.R

class CameraPermissionObserver(
    private val command: CameraCommand
) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (command.exchanger.consumeValue<PermissionsStatus?>("CAMERA_PERMISSIONS_KEY")) {
            PermissionsStatus.GRANTED -> {
                command.captureImage()
            }
            PermissionsStatus.NEED_RATIONALE -> {
                command.navDialog.showDialog(
                    title = command.resManager.getString2(R.string.camera_permissions_from_settings_title),
                    positiveText = command.resManager.getString2(R.string.camera_permissions_from_settings_positive_button),
                    negativeText = command.resManager.getString2(R.string.camera_permissions_from_settings_negative_button),
                    onPositive = command.navExternal::refresh
                )
            }
            else -> {
            }
        }
    }
}
