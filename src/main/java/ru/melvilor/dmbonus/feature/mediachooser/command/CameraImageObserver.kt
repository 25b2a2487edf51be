/*
 * Receives the camera result for CameraCommand. Each change consumes the Boolean stored under the
 * image key. Only when that value is true and the Uri holder is filled does it pass the Uri and
 * temp file to a screen that is still attached.
 */
package ru.melvilor.dmbonus.feature.mediachooser.command

import android.net.Uri
import androidx.lifecycle.Observer
import java.io.File
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.feature.mediachooser.api.model.ChosenMedia

class CameraImageObserver(
    private val command: CameraCommand,
    private val uriRef: Ref.ObjectRef<Uri?>,
    private val imageFile: File
) : Observer<Any> {
    override fun onChanged(it: Any) {
        if (command.exchanger.consumeValue<Boolean>("CAMERA_IMAGE_SUCCED_KEY") == true) {
            uriRef.element?.let {
                command.screen?.onPhotoSelected(ChosenMedia(it, imageFile))
            }
        }
    }
}
