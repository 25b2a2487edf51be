/*
 * Shows a holder screen while the camera permission is missing, and swaps itself for the barcode
 * scanner once the permission is granted. onResume() checks the permission each time the fragment
 * resumes. If it is granted, the fragment closes and opens the scanner. If not, it registers a
 * permission callback and pushes state to the view model. onViewCreated() binds the views and
 * renders the view model's state while the view is at least STARTED. onDestroyView() drops the
 * view references.
 */
package ru.melvilor.dmbonus.scanner.presentation.holder

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class BarcodeScannerHolderFragment : BaseFragment() {

    override val screenName = Analytics.ScreenName.BarcodeScanner
    override val layoutId = R.layout.fragment_barcode_holder

    override val viewModel by viewModels<BarcodeScannerHolderViewModel>()

    override val defaultWindowBackground = R.color.baselight5

    /**
     * View references live only between onViewCreated() and onDestroyView(), which nulls them so
     * the fragment keeps no views after its view is gone.
     */
    private var backButton: ImageView? = null

    private var titleView: TextView? = null

    private var descriptionView: TextView? = null

    private var actionButton: ButtonItemView? = null

    private var cancelButton: ButtonItemView? = null

    override fun onDestroyView() {
        backButton = null
        titleView = null
        descriptionView = null
        cancelButton = null
        actionButton = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the permission dialog or settings with access
        // granted switches straight to the scanner.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Popping first means the scanner replaces this holder instead of being stacked on top
            // of it.
            viewModel.navigator.pop()
            viewModel.navigator.openBarcodeScanner()
        } else {
            // shouldShowRequestPermissionRationale is true after an earlier denial that can still
            // be asked again, and false both before the first request and after a permanent
            // denial.
            val permanentAccessRevoked = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)
            viewModel.exchanger.register("CAMERA_PERMISSIONS_KEY", viewModel::onCameraPermissionResult)
            viewModel.updateState(permanentAccessRevoked = permanentAccessRevoked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looked up but not otherwise used here.
        val icoView: ImageView? = view.findViewById(R.id.barcode_scanner_ico)
        backButton = view.findViewById(R.id.barcode_scanner_back)
        titleView = view.findViewById(R.id.barcode_scanner_title)
        descriptionView = view.findViewById(R.id.barcode_scanner_description)
        actionButton = view.findViewById(R.id.barcode_scanner_action_button)
        cancelButton = view.findViewById(R.id.barcode_scanner_cancel_button)

        val listener: (View) -> Unit = {
            viewModel.pop()
        }

        backButton?.setOnClickListener(listener)

        val stateFlow = viewModel.stateFlow
        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view drops below STARTED and relaunches it
        // on each return, so no UI updates run while the view is stopped.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    titleView?.text = state.title
                    descriptionView?.text = state.description
                    actionButton?.bindState(state.actionButton)
                    cancelButton?.bindState(state.cancelButton)
                }
            }
        }
    }
}
