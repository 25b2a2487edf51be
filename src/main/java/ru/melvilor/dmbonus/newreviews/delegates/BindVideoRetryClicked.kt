package ru.melvilor.dmbonus.newreviews.delegates

import android.net.Uri
import java.io.File

/**
 * Reference to [MediaLoadDelegate.videoRetryClicked] used when binding a video.
 */
internal class BindVideoRetryClicked(
    private val delegate: MediaLoadDelegate
) : (Uri?, File?) -> Unit {

    /**
     * Nulls are forwarded unchecked to the video retry path, not the photo one.
     */
    override fun invoke(_uri: Uri?, _file: File?) {
        delegate.videoRetryClicked(_uri, _file)
    }
}
