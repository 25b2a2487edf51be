/*
 * Asks a camera app to write a photo to the given Uri and reports only whether it returned
 * RESULT_OK. The result Intent is never read, so the caller must look at the Uri itself.
 */
package ru.melvilor.dmbonus.navigation.common.activitycontract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Contract for taking a picture with a camera app into the given Uri.
 */
internal class TakePictureContract: ActivityResultContract<Uri, Boolean>() {
    override fun createIntent(
        context: Context,
        input: Uri
    ): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
