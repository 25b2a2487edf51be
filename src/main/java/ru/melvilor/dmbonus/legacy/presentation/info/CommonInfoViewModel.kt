/*
 * Reads a CommonInfoState from the start arguments and publishes a matching BigButtItem.State
 * through stateLiveData. If the arguments hold no CommonInfoState, null is published, and nothing
 * is published before start runs.
 */
package ru.melvilor.dmbonus.legacy.presentation.info

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class CommonInfoViewModel(
    private val nav: Navigator,
    private val resManager: ResourceManager
) : BaseViewModel() {

    val stateLiveData = MutableLiveData<BigButtItem.State?>()

    private var state: CommonInfoState? = null

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // On API 33 and above the read goes through getParcelableState. Older releases use the
        // deprecated untyped getter, where the as? cast leaves state null if the key is missing or
        // holds another type.
        state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableState(arguments)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("COMMON_INFO_STATE") as? CommonInfoState
        }

        // With no else branch, this when compiles only while its cases cover every
        // CommonInfoState, so adding a state requires a branch here.
        stateLiveData.value = when (state) {
            CommonInfoState.CameraPermissionForBarcodeScanner -> {
                // Clicking the button calls the navigator's permission settings action directly.
                BigButtItem.State(
                    buttonTitle = resManager.getString(R.string.common_info_camera_permission_button_title),
                    buttonTextSizeSp = BigButtItem.TEXT_SIZE_20,
                    onActionClick = nav::gotoPermissionSettings,
                )
            }

            null -> null
        }
    }
}
