/*
 * Defines the parcelable variants of the info screen, each fixing its drawable, title string and
 * description string. The single variant asks for camera access for the barcode scanner.
 */
package ru.melvilor.dmbonus.presentation.info

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.ui.R

/**
 * The class is sealed, so the when in CommonInfoViewModel stays exhaustive and any new variant
 * needs its own branch there.
 */
sealed class CommonInfoState(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) : Parcelable {
    @Parcelize
    object CameraPermissionForBarcodeScanner : CommonInfoState(
        imageRes = R.drawable.ic_barcode_scanner_big,
        titleRes = R.string.common_info_camera_permission_title,
        descriptionRes = R.string.common_info_camera_permission_description
    )
}
