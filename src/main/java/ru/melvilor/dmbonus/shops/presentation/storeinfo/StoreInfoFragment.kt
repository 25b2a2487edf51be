/*
 * Shows a store's details screen driven by StoreInfoViewModel. onCreate either loads the store
 * named by the "STORE_CODE" argument or restores from the arguments. onViewCreated binds the view
 * model's state to the toolbar, store info, progress/error and buy-now views: flows are collected
 * only while the view is at least STARTED, and toolbar and store info use LiveData tied to the
 * view lifecycle. View references exist between onViewCreated and onDestroyView. onStart also
 * refreshes favorite status and the user's location, asking for location permission when it is
 * missing.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.requestLocationPermissions
import ru.melvilor.dmbonus.ui.buynow.BuyNowView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView
import ru.melvilor.dmbonus.zoo.R

class StoreInfoFragment : StoreInfoFragmentBase() {

    override val viewModel: StoreInfoViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ShopInfo

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override val layoutRes: Int
        get() = R.layout.fragment_shop_info

    /**
     * Set in onViewCreated and nulled in onDestroyView; every use goes through a safe call, so
     * nothing touches a view that is gone.
     */
    private var storeInfoView: StoreInfoView? = null
    private var progressErrorView: BigProgressErrorView? = null
    private var buyNowView: BuyNowView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        val storeCode: String? = args?.getString("STORE_CODE")
        // Assigned even when null, so a missing code overwrites any earlier query before the
        // restore path runs.
        viewModel.lastQuery = storeCode
        if (storeCode != null) {
            // Launched in viewModelScope rather than a fragment scope, so the load is tied to the
            // view model's lifetime, not to the view.
            viewModel.viewModelScope.launch { viewModel.loadStore(storeCode) }
        } else {
            viewModel.viewModelScope.launch { viewModel.restoreState(args) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        storeInfoView = null
        progressErrorView = null
        buyNowView = null
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked; an empty result array leaves the screen
        // unchanged.
        if (requestCode == 777) {
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.userLocationDelegate.run {
                    requestLastLocation()
                    locationManager.hasLocationPermission()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the hiding in onStop, so the store view is shown only while the fragment is
        // started.
        storeInfoView?.isVisible = true
        storeInfoView?.onStart()
        viewModel.loadFavoriteStatus()
        viewModel.userLocationDelegate.run {
            requestLastLocation()
            // Last location is requested first either way; the permission prompt is raised only
            // when permission is not yet held.
            if (!locationManager.hasLocationPermission()) {
                this@StoreInfoFragment.requestLocationPermissions()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        storeInfoView?.onStop()
        storeInfoView?.isGone = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-registered each time the view is created, routing goods updates to updateBuyNowState.
        viewModel.goodsDelegate.setUpdateListener(viewModel::updateBuyNowState)

        val toolbarView: DmToolbarView? = view.findViewById(R.id.shop_info_toolbar)

        storeInfoView = view.findViewById(R.id.shop_info)

        progressErrorView = view.findViewById(R.id.fragment_shop_info_progress)
        buyNowView = view.findViewById(R.id.fragment_shop_info_buy_now)

        val requestState = viewModel.requestState
        val requestStateOwner = viewLifecycleOwner
        requestStateOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection on stop and restarts it on start, so views are
            // bound only while visible.
            requestStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestState.collect { state ->
                    progressErrorView?.bindState(state)
                }
            }
        }

        viewModel.toolbarState.observe(viewLifecycleOwner, Observer { state -> toolbarView?.bindState(state) })
        viewModel.storeInfoState.observe(viewLifecycleOwner, Observer { state -> storeInfoView?.bindState(state) })

        val basketStatusState = viewModel.basketStatusState
        val basketStatusOwner = viewLifecycleOwner
        basketStatusOwner.lifecycleScope.launch {
            basketStatusOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null state or one with perishableOnlyOffline = true hides the button; a
                // non-null state with perishableOnlyOffline = false binds and shows it.
                basketStatusState.collect { state ->
                    // показываем кнопку "Купить сейчас"
                    if (state != null && !state.goodBasketStatus.perishableOnlyOffline) {
                        buyNowView?.run {
                            bindState(state)
                            isVisible = true
                        }
                    } else {
                        buyNowView?.isGone = true
                    }
                }
            }
        }

        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view lifecycle
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Removed first so the activity's onBackPressed reaches the next handler instead of
            // calling this callback again; the cancel result is sent after that.
            remove()
            activity?.onBackPressed()
            viewModel.sendCancelResult()
        }
    }
}
