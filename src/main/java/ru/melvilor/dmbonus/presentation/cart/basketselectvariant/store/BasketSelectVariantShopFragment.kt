/*
 * Shows a store selection screen with two full-size child views: a store info view and a
 * progress/error view. The view model's loading state decides which of the two is visible, and its
 * store info state fills the info view. Both views are lateinit and are created in
 * fillScrollContent, so onStart, onStop and the collectors rely on it having run first. Location
 * is requested on start, and the location permissions are asked for when that request reports
 * false. Back presses are caught by a callback that forwards to the activity and then tells the
 * view model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.store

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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView
import ru.melvilor.dmbonus.ext.gone
import util.visible
import ru.melvilor.dmbonus.analytics.Analytics

class BasketSelectVariantShopFragment : Hilt_BasketSelectVariantShopFragment() {

    override val viewModel: BasketSelectVariantShopViewModel by viewModels()

    /**
     * Enabled from creation and tied to the view lifecycle when registered, so it stops handling
     * back presses once the view is destroyed.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Removing the callback before calling activity?.onBackPressed keeps the dispatcher
            // from routing that same press back here again.
            remove()
            activity?.onBackPressed()
            viewModel.handleBackPressed()
        }
    }

    private lateinit var storeProgress: BigProgressErrorView
    private lateinit var storeInfoView: StoreInfoView

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.BasketSelectVariantsShop

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    override fun onStart() {
        super.onStart()
        storeInfoView.onStart()
        // A false result leads to asking for both fine and coarse location permissions.
        if (viewModel.requestLocation().not()) {
            // Location permission request code, checked again in onRequestPermissionsResult
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                777
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty permissions array on API level 22 or lower ends handling without retrying
        // location.
        if (permissions.isEmpty() && Build.VERSION.SDK_INT <= 22) {
            return
        }

        // Only the first result, for fine location, is checked, so fine granted with coarse denied
        // still retries requestLocation.
        if (requestCode == 777 &&
            grantResults.any() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.requestLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        storeInfoView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null states are skipped, so the info view keeps its last bound state until a non-null
        // one arrives.
        viewModel
            .storeInfoState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                state?.let { storeInfoView.bindState(it) }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Progress, Error and Empty all show the progress view and hide the info view, Idle does
        // the reverse, and any other state leaves visibility as it is.
        viewModel
            .storeDataLoading
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    RequestState.Idle -> {
                        storeProgress.gone()
                        storeInfoView.visible()
                    }
                    is RequestState.Progress -> {
                        storeProgress.visible()
                        storeInfoView.gone()
                    }
                    is RequestState.Error -> {
                        storeProgress.visible()
                        storeInfoView.gone()
                    }
                    is RequestState.Empty -> {
                        storeProgress.visible()
                        storeInfoView.gone()
                    }
                    else -> Unit
                }
                // The progress view is bound for every state, including Idle and those matched by
                // else.
                storeProgress.bindState(state)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    /**
     * Both views use MATCH_PARENT in the holder and share its space, with the loading collector
     * deciding which one is shown.
     */
    override fun fillScrollContent(holder: ViewGroup) {
        storeInfoView = StoreInfoView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        storeProgress = BigProgressErrorView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        holder.addView(storeProgress)
        holder.addView(storeInfoView)
    }

    override fun backPress() {
        viewModel.backPress()
    }
}
