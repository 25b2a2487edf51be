/*
 * Turns the camera permission status from the exchanger into an action. A grant launches the
 * camera. A denial or a due rationale shows a dialog whose positive button refreshes through the
 * external navigator.
 */
package ru.melvilor.dmbonus.reviews.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.PermissionsStatus
import ru.melvilor.dmbonus.zoo.R

class CameraPermissionObserver(
    private val viewModel: ReviewMediaDelegate
) : Observer<Any> {

    override fun onChanged(it: Any) {
        // Any other status, including null when no status is stored, does nothing.
        when (viewModel.exchanger.consumeValue<PermissionsStatus>("CAMERA_PERMISSIONS_KEY")) {
            PermissionsStatus.GRANTED -> viewModel.launchCamera()
            // A denial, or a due rationale, offers to open the permission settings, since the app cannot ask again from
            // here.
            PermissionsStatus.DENIED, PermissionsStatus.NEED_RATIONALE -> viewModel.navDialog.showDialog(
                title = viewModel.resManager.getString2(R.string.camera_permissions_from_settings_title),
                positiveText = viewModel.resManager.getString2(R.string.camera_permissions_from_settings_positive_button),
                negativeText = viewModel.resManager.getString2(R.string.camera_permissions_from_settings_negative_button),
                onPositive = viewModel.navExternal::refresh
            )

            else -> Unit
        }
    }
}
