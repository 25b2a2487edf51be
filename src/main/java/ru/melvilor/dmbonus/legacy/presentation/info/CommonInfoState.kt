/*
 * Describes the content of an info page as parcelable states, each of which supplies its own icon
 * through the constructor.
 */
package ru.melvilor.dmbonus.legacy.presentation.info

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.zoo.R

abstract class CommonInfoState(
    @DrawableRes
    val iconRes: Int
) : Parcelable {

    /**
     * Both text resources are fixed in the base class, so every subclass shows the camera
     * permission title and description and differs only in its icon.
     */
    @StringRes
    val titleRes: Int = R.string.common_info_camera_permission_title

    @StringRes
    val descriptionRes: Int = R.string.common_info_camera_permission_description

    /**
     * As a Parcelize object, this state is restored as this single instance after parcelling.
     */
    @Parcelize
    object CameraPermissionForBarcodeScanner : CommonInfoState(ru.melvilor.dmbonus.ui.R.drawable.ic_barcode_scanner_big)

}
