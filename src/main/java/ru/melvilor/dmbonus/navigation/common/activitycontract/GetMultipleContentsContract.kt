/*
 * Builds a multi-select ACTION_GET_CONTENT request for openable documents filtered by the given
 * MIME types, and turns the picker's reply into a list of distinct Uris. parseResult reads both
 * the single data Uri and every clip item.
 */
package ru.melvilor.dmbonus.navigation.common.activitycontract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.CallSuper

class GetMultipleContentsContract : ActivityResultContract<List<String>, List<Uri>>() {

    @CallSuper
    override fun createIntent(context: Context, mimeTypes: List<String>): Intent =
            Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    .apply {
                        when (mimeTypes.size) {
                            0 -> setType("*/*")
                            1 -> setType(mimeTypes.first())
                            else -> {
                                type = "*/*"
                                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                            }
                        }
                    }

    final override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (intent == null || resultCode != Activity.RESULT_OK) return emptyList()
        // A set makes a Uri that arrives as both data and a clip item appear only once, and its
        // insertion order keeps the data Uri first.
        val result = mutableSetOf<Uri>()
        intent.data?.let { result.add(it) }
        val clipData = intent.clipData
        if (clipData == null && result.isEmpty()) {
            return emptyList()
        }
        if (clipData != null) {
            for(i in 0 until clipData.itemCount) {
                // Clip items without a Uri are skipped.
                val uri = clipData.getItemAt(i).uri ?: continue
                result.add(uri)
            }
        }
        return result.toList()
    }
}
