/*
 * Shows store information inside a scrollable holder and keeps it in sync with the view model.
 * fillScrollContent creates a progress/error view and a store info view, and both are stored in
 * lateinit fields. onViewCreated then collects two view-model flows: one binds store data and the
 * other switches which of the two views is visible. onStart asks the view model for a location and
 * requests location permissions when that call returns false. Back presses go through a dispatcher
 * callback that also notifies the view model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.pos

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class BasketSelectVariantPosFragment : Hilt_BasketSelectVariantPosFragment() {

    private lateinit var storeInfoView: StoreInfoView

    override val viewModel: BasketSelectVariantPosViewModel by viewModels()

    // region Lifecycle
    private val onBackPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // The callback removes itself before calling activity onBackPressed, so the dispatcher
        // does not route that same press back into this callback again.
        override fun handleOnBackPressed() {
            remove()
            activity?.onBackPressed()
            viewModel.handleBackPressed()
        }
    }

    override fun getScreenName() = Analytics.ScreenName.BasketSelectVariantsPos

    /**
     * Both views fill the whole holder, and the loading-state collector shows only one of them at
     * a time.
     */
    override fun fillScrollContent(holder: ViewGroup) {
        storeInfoView = StoreInfoView(requireContext())
        storeInfoView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        storeProgress = BigProgressErrorView(requireContext())
        storeProgress.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        holder.addView(storeProgress)
        holder.addView(storeInfoView)
    }

    /**
     * Assigned in fillScrollContent; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var storeProgress: BigProgressErrorView

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    override fun onStart() {
        super.onStart()
        storeInfoView.onStart()

        // A false result leads to requesting both location permissions with code 777, which
        // onRequestPermissionsResult checks for.
        if (!viewModel.requestLocation()) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                777
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // On SDK 22 or lower, a result with no permissions is ignored.
        if (permissions.isEmpty() && Build.VERSION.SDK_INT <= 22) return

        if (requestCode == 777) {
            // Only the first grant result, for fine location, is checked; when it is granted, the
            // location request is retried.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                viewModel.requestLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        storeInfoView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowWithLifecycle pauses collection below STARTED, and launchIn on the view lifecycle
        // scope cancels it when the view is destroyed.
        viewModel.storeInfoState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Null states are skipped, so the view keeps showing the last state it was bound
                // to.
                if (it != null) storeInfoView.bindState(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.storeDataLoading
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Idle shows the store info; Progress, Error and Empty show the progress view
                // instead; any other state leaves visibility unchanged but is still bound below.
                when(it) {
                    RequestState.Idle -> {
                        storeProgress.hide()
                        storeInfoView.show()
                    }
                    is RequestState.Progress -> {
                        storeProgress.show()
                        storeInfoView.hide()
                    }
                    is RequestState.Error -> {
                        storeProgress.show()
                        storeInfoView.hide()
                    }
                    is RequestState.Empty -> {
                        storeProgress.show()
                        storeInfoView.hide()
                    }
                    else -> {}
                }
                storeProgress.bindState(it)
            }
        .launchIn(viewLifecycleOwner.lifecycleScope)

        // Registering with viewLifecycleOwner removes the callback automatically when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }
    // endregion.

    override fun backPress() {
        viewModel.backPress()
    }
}
