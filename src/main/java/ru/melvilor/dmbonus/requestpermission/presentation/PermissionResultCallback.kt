/*
 * Handles the result of a multiple-permission request launched from RequestPermissionFragment. It
 * always advances the fragment's view model to the next step. Then, on Android 13 or newer and
 * only when notification permission was granted, it passes the fragment's activity into the SDK
 * call below.
 */
package ru.melvilor.dmbonus.requestpermission.presentation

import android.os.Build
import androidx.activity.result.ActivityResultCallback
import cloud.galvenor.mobile_sdk.s0
import cloud.galvenor.mobile_sdk.utils.d

class PermissionResultCallback(private val fragment: RequestPermissionFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Runs whatever the result is, so a denial still moves on to the next step.
        fragment.viewModel.requestNext()
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            result[android.Manifest.permission.POST_NOTIFICATIONS] == true
        ) {
            fragment.activity?.also {
                // Notification permission granted: let Galvenor handle it with the activity context
                d.a.d(s0(it))
            }
        }
    }
}
