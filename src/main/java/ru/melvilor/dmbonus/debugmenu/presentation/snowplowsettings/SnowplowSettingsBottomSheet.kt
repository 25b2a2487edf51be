/*
 * Bottom-sheet fragment that hosts a Compose settings screen. It builds a dialog with a fixed
 * navigation bar colour and dark system-bar icons. onCreateView stores a ComposeView in a field,
 * and onViewCreated then fills it with the screen. onDestroyView drops the field. This order
 * matters, because setContent only runs on a view that onCreateView has already stored.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.melvilor.dmbonus.zoo.R

class SnowplowSettingsBottomSheet : SnowplowSettingsSheetBase() {

    private var composeView: ComposeView? = null
    /**
     * Scoped to this fragment, so the view model survives configuration changes but not removal of
     * the sheet.
     */
    private val viewModel: SnowplowSettingsViewModel by viewModels<SnowplowSettingsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).apply {
        window?.run {
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.base_light4)
        }
        // ORs the light-bar flags onto the current visibility value, so flags that were already
        // set are kept.
        window?.decorView?.systemUiVisibility?.let { flags ->
            var uiFlags = flags
            //Тёмные иконки в статус-баре и в навигационной панели
            uiFlags = uiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            uiFlags = uiFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window?.decorView?.systemUiVisibility = uiFlags
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also { composeView = it }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the view lets it be collected while the fragment instance lives on.
        composeView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the stored field rather than the view parameter. Both refer to the same ComposeView
        // created in onCreateView.
        composeView?.setContent {
            SnowplowSettingsScreen(viewModel = viewModel)
        }
        super.onViewCreated(view, savedInstanceState)
    }

}
