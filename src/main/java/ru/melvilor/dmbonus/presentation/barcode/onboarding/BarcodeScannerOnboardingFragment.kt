/*
 * Shows the barcode scanner onboarding as a dialog that leaves the content behind it undimmed,
 * with only the title and dragger visible. The view model listens for scan results between
 * onResume and onPause, so the listener is set up each time the screen comes to the foreground and
 * removed each time it leaves.
 */
package ru.melvilor.dmbonus.presentation.barcode.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.dp

class BarcodeScannerOnboardingFragment : Hilt_BarcodeScannerOnboardingFragment<BarcodeScannerOnboardingViewModel>() {

    override val viewModel: BarcodeScannerOnboardingViewModel by viewModels()

    override val screenName get() = Analytics.ScreenName.BarcodeScannerOnboarding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // A dim amount of 0 keeps whatever is behind the dialog, such as the camera preview, at
        // full brightness.
        window?.setDimAmount(0f)
    }

    override val layoutId get() = ru.melvilor.dmbonus.zoo.R.layout.fragment_barcode_scanner_onboarding

    override val isExpanded get() = true

    override val isFullHeight get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // show/hide views
        title.visibility = View.VISIBLE
        dragger.visibility = View.VISIBLE
        close.visibility = View.GONE
        bottomButton.visibility = View.GONE
        icon.visibility = View.GONE

        // setup views
        title.setText(R.string.barcode_scanner_onboarding_title)
        title.setPadding(0, dp(24f), 0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Paired with removeScansObserver in onPause, so repeated resumes do not stack listeners
        // on the same key.
        viewModel.observeScans()
    }

    override fun onPause() {
        super.onPause()
        viewModel.removeScansObserver()
    }
}
