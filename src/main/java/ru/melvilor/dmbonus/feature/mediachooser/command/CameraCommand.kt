/*
 * Handles the CAMERA option by taking a photo into a temporary file and passing it to the screen.
 * start captures at once when camera permission is already held. Otherwise it subscribes
 * CameraPermissionObserver to the permissions key, and that observer calls captureImage after a
 * grant. captureImage subscribes CameraImageObserver to the image result key and shares the file
 * and a Uri holder with it. The DataMediator keys connect the command to its observers, and detach
 * clears the screen and drops both keys.
 */
package ru.melvilor.dmbonus.feature.mediachooser.command

import android.Manifest
import android.net.Uri
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.feature.mediachooser.api.MediaChooserPresenter
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.feature.mediachooser.domain.MediaChooserFileReader
import ru.melvilor.dmbonus.feature.mediachooser.domain.MediaChooserFileSaver
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CameraCommand(
    val chooserMediaUriUseCase: MediaChooserFileReader,
    val chooserMediaCreateImageFileUseCase: MediaChooserFileSaver,
    val permissionsManager: PermissionChecker,
    val exchanger: DataMediator,
    val navExternal: AppNavigator,
    val navDialog: DialogNavigator,
    val resManager: ResourceProvider,
    val generalExceptionHandlerDelegate: ErrorReporter
) : MediaChooserPresenter() {

    /**
     * Created once on first use, so repeated start calls pass the same observer instance to
     * observeKey.
     */
    private val cameraPermissionObserver by lazy { CameraPermissionObserver(this) }

    override fun start() {
        if (permissionsManager.hasPermission(Manifest.permission.CAMERA)) {
            captureImage()
        } else {
            exchanger.observeKey("CAMERA_PERMISSIONS_KEY", cameraPermissionObserver)
            navExternal.clearCache()
        }
    }

    override fun canHandle(option: MediaChooserOption): Boolean {
        return option == MediaChooserOption.CAMERA
    }

    override fun detach() {
        screen = null
        exchanger.removeKey("CAMERA_IMAGE_SUCCED_KEY")
        exchanger.removeKey("CAMERA_PERMISSIONS_KEY")
    }

    fun captureImage() {
        try {
            val uriRef = Ref.ObjectRef<Uri?>()
            val imageFile = chooserMediaCreateImageFileUseCase.fileHelper.createTempImageFile(false)
            // Gets a Uri for the file, stores it in uriRef for the observer, and then asks the
            // navigator whether the Uri is supported. A null Uri leaves the result null, and the
            // check below treats null the same as false.
            val uri: Boolean? = chooserMediaUriUseCase.fileHelper.getUriForFile(imageFile)?.also { uriRef.element = it }?.let { navExternal.isUriSupported(it) }
            if (uri == true) {
                exchanger.observeKey("CAMERA_IMAGE_SUCCED_KEY", CameraImageObserver(this, uriRef, imageFile))
            }
            else {
                screen?.showPhotoChooseError(resManager.getString2(R.string.no_app_for_intent_open_message))
            }
        }
        catch (e: Throwable) {
            // Any failure, including failure to create the file, is reported instead of thrown,
            // and the screen shows no error message for it.
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        }
    }
}
