package ru.melvilor.dmbonus.reviews.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.PermissionsStatus
import ru.melvilor.dmbonus.zoo.R

/**
 * Reacts to the camera permission result stored in the exchanger. Any status other than granted or
 * denied, or none at all, does nothing.
 */
class CameraPermissionObserver(
    private val viewModel: ReviewMediaDelegate
) : Observer<Any> {

    override fun onChanged(it: Any) {
        when (viewModel.exchanger.getData<PermissionsStatus>("CAMERA_PERMISSIONS_KEY")) {
            PermissionsStatus.GRANTED -> viewModel.launchCamera()
            // A denial offers to open the permission settings, since the app cannot ask again from
            // here.
            PermissionsStatus.DENIED -> viewModel.navDialog.showDialog(
                title = viewModel.resManager.getString2(R.string.camera_permissions_from_settings_title),
                positiveButton = viewModel.resManager.getString2(R.string.camera_permissions_from_settings_positive_button),
                negativeButton = viewModel.resManager.getString2(R.string.camera_permissions_from_settings_negative_button),
                positiveClick = viewModel::gotoPermissionSettings
            )

            else -> Unit
        }
    }
}
