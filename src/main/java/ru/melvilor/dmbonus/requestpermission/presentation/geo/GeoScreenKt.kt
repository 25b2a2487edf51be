/*
 * A composable screen that asks for fine location permission and draws a full-screen background
 * image. The launcher sends the result map, which maps each permission name to whether it was
 * granted, to the view model's onResult. The launch action is passed to ObserveLifecycle, which
 * decides when the request is fired.
 */
package ru.melvilor.dmbonus.requestpermission.presentation.geo

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.melvilor.dmbonus.basepresentation.compose.ObserveLifecycle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage

@Composable
fun GeoPermissionScreen(viewModel: GeoPermissionViewModel = viewModel()) {
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        viewModel::onResult
    )
    // The lambda is keyed on launcher, so the same instance is kept across recompositions until
    // the launcher changes.
    val launchPermission = remember(launcher) {
        {
            launcher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }
    }
    ObserveLifecycle(launchPermission)

    // FillBounds stretches the image to fill the screen and ignores its aspect ratio.
    DmImage(
        image = ImageValue.Res(R.drawable.ic_art_region_bg),
        modifier = Modifier.fillMaxSize(),
        scale = ContentScale.FillBounds,
    )
}
