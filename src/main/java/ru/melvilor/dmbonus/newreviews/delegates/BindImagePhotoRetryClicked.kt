package ru.melvilor.dmbonus.newreviews.delegates

import android.net.Uri
import java.io.File

/**
 * Reference to [MediaLoadDelegate.photoRetryClicked] used when binding an image.
 */
internal class BindImagePhotoRetryClicked(
    private val delegate: MediaLoadDelegate
) : (Uri?, File?) -> Unit {

    /**
     * Either argument may be null; both reach the delegate without checks.
     */
    override fun invoke(_uri: Uri?, _file: File?) {
        delegate.photoRetryClicked(_uri, _file)
    }
}
