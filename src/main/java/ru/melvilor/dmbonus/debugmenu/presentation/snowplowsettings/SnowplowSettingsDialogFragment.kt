/*
 * Shows the snowplow settings screen in Compose inside a bottom-sheet dialog. onCreateDialog
 * builds the sheet and styles the system bars, onCreateView returns an empty ComposeView and keeps
 * it in a field, and onViewCreated then fills that view with SnowplowSettingsScreen before the
 * base class's onViewCreated runs.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.melvilor.dmbonus.zoo.R

class SnowplowSettingsDialogFragment : BaseSnowplowSettingsDialogFragment() {
    private var composeView: ComposeView? = null

    /**
     * The viewModels delegate scopes the model to this fragment, so it outlives configuration
     * changes.
     */
    private val viewModelLazy by viewModels<SnowplowSettingsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).apply {
        window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.baselight5)
        // Values above 25 mean API 26 or later, the first level that has
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.
        if (Build.VERSION.SDK_INT > 25) {
            // Dark icons on the light status and navigation bars
            window?.decorView?.systemUiVisibility
                ?.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                ?.or(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                ?.let { window?.decorView?.systemUiVisibility = it }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also { composeView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView?.setContent {
            // Reading the delegate here creates the view model on first composition.
            val viewModel = viewModelLazy
            SnowplowSettingsScreen(viewModel)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
