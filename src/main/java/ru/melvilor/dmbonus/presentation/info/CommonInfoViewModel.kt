/*
 * Holds the info screen's state, which start reads from the fragment arguments. It turns that
 * state into localized strings, an image resource and a LiveData button state. The getters return
 * null until start has run or when no usable argument was passed. Every navigation action goes
 * through the shared navigator.
 */
package ru.melvilor.dmbonus.presentation.info

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

class CommonInfoViewModel(
    private val app: Application,
    private val nav: Navigator
) : BaseViewModel() {

    /**
     * Only start sets this. Null means no recognised state arrived.
     */
    private var state: CommonInfoState? = null

    private val _buttonState = MutableLiveData<BigButtItem.State?>()
    val buttonState: LiveData<BigButtItem.State?>
        get() = _buttonState

    fun getCheckCameraPermission(): Boolean = state is CommonInfoState.CameraPermissionForBarcodeScanner

    fun getTitle(): String? = state?.let { app.getString(it.titleRes) }

    fun getDescription(): String? = state?.let { app.getString(it.descriptionRes) }

    fun getImageRes(): Int? = state?.imageRes

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // The safe cast gives null both for a missing key and for a parcelable of another type.
        // The screen is then left empty instead of failing.
        state = arguments.getParcelable<Parcelable>("COMMON_INFO_STATE") as? CommonInfoState
        initButtonState()
    }

    /**
     * The info screen is popped first and the default barcode screen opened after it, so the
     * prompt is replaced rather than kept beneath.
     */
    fun onCameraPermissionsGranted() {
        nav.apply {
            pop()
            openBarcodeDefault()
        }
    }

    fun pop() = nav.pop()

    private fun initButtonState() {
        // The state is sealed and the null case has its own branch, so this when is exhaustive
        // without an else.
        _buttonState.value = when (state) {
            CommonInfoState.CameraPermissionForBarcodeScanner -> getButtonStateForCameraPermission()
            null -> null
        }
    }

    /**
     * The button only requests the permission. The result is picked up by the fragment's onResume
     * check, which then calls onCameraPermissionsGranted.
     */
    private fun getButtonStateForCameraPermission(): BigButtItem.State {
        return BigButtItem.State(
            textText = app.getString(R.string.common_info_camera_permission_button_title),
            textTextSize = BigButtItem.TEXT_SIZE_20,
            onClick = { nav.requestCameraPermission() }
        )
    }
}
