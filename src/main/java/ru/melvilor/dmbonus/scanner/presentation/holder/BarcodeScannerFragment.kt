/*
 * Shows a holding screen for the barcode scanner until camera permission is granted. On each
 * resume it checks the permission: if granted, it pops the navigator and opens the barcode flow;
 * otherwise it registers a PermissionsObserver with the view model's exchanger and asks the view
 * model for the matching page state. The view binds that state while the view lifecycle is at
 * least STARTED. View references are set in onViewCreated and cleared in onDestroyView.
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
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

public class BarcodeScannerFragment : HiltScannerHolder() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation and
     * keeps pageState and the exchanger key across it.
     */
    override val viewModel: BarcodeScannerViewModel by viewModels()

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.BarcodeScanner

    override val defaultBackgroundColor: Int get() = R.color.base_light4

    override val layoutRes: Int get() = R.layout.fragment_barcode_holder

    /**
     * Set in onViewCreated and nulled in onDestroyView so the fragment does not keep the destroyed
     * view hierarchy between view recreations.
     */
    private var backView: ImageView? = null
    var titleView: TextView? = null
    var descriptionView: TextView? = null
    var cancelButton: ButtonItemView? = null
    var actionButton: ButtonItemView? = null

    override fun onDestroyView() {
        backView = null
        titleView = null
        descriptionView = null
        cancelButton = null
        actionButton = null
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so returning to this screen re-checks the permission and can move
     * straight on once it has been granted.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // pop is called before openBarcode, the same order PermissionsObserver uses for
            // GRANTED.
            viewModel.nav.pop()
            viewModel.navBarcode.openBarcode()
        } else {
            val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.CAMERA
            )
            // A fresh observer is registered under this key on each resume without permission, and
            // the view model removes the key in onCleared.
            viewModel.exchanger.observeKey("CAMERA_PERMISSIONS_KEY", PermissionsObserver(viewModel))
            viewModel.showPermissionsState(shouldShowRequestPermissionRationale)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ico = view.findViewById<ImageView>(R.id.barcode_scanner_ico)

        backView = view.findViewById(R.id.barcode_scanner_back)
        titleView = view.findViewById(R.id.barcode_scanner_title)
        descriptionView = view.findViewById(R.id.barcode_scanner_description)
        actionButton = view.findViewById(R.id.barcode_scanner_action_button)
        cancelButton = view.findViewById(R.id.barcode_scanner_cancel_button)

        backView?.setOnClickListener { viewModel.nav.pop() }

        val pageState = viewModel.pageState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; because pageState is a
            // StateFlow, the latest state is rebound right away.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageState.collect { state ->
                    if (state == null) return@collect
                    titleView?.text = state.title
                    descriptionView?.text = state.description
                    descriptionView?.isVisible = state.description != null
                    actionButton?.bindState(state.actionButtonState)
                    // Visibility follows the state; for example, the rationale state has no cancel
                    // button, so it is hidden and not bound.
                    cancelButton?.isVisible = state.cancelButtonState != null
                    state.cancelButtonState?.let { cancelButton?.bindState(it) }
                }
            }
        }
    }
}
