/*
 * Shows store details and a toolbar, each bound from LiveData exposed by
 * ExpressStoreInfoViewModel, which gets the fragment arguments in onCreate. On each start it
 * forwards the lifecycle to StoreInfoView and asks the view model for location. A false answer
 * triggers a permission request, and a granted result retries it. Back presses are routed through
 * a callback that also notifies the view model.
 */
package ru.melvilor.dmbonus.presentation.expressmap.storeinfo

import ru.melvilor.dmbonus.analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView
import ru.melvilor.dmbonus.zoo.R

class ExpressStoreInfoFragment : Hilt_ExpressStoreInfoFragment() {

    override val viewModel: ExpressStoreInfoViewModel by viewModels()
    override val layoutId: Int = R.layout.fragment_express_store_info
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ShopInfo
    override val defaultWindowBackground: Int = R.color.colorWhite

    /**
     * The callback removes itself before calling activity.onBackPressed(), because while it stays
     * registered and enabled the dispatcher would route that call back here instead of to the
     * activity's default handling.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            remove()

            activity?.onBackPressed()

            viewModel.handleBackPressed()
        }
    }

    private lateinit var storeInfoView: StoreInfoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setArguments(arguments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // On API 22 and below, a result with an empty permissions array is dropped without looking
        // at the request code or the grants.
        if (permissions.isEmpty() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }

        // 777 matches the code passed in onStart. Only the first result, for fine location,
        // decides whether location is requested again.
        if (requestCode == 777 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.requestLocation()
        }
    }

    override fun onStart() {
        super.onStart()
        storeInfoView.onStart()
        viewModel.onStart()
        // A false return from requestLocation() is treated as missing permission, which starts the
        // system request whose answer arrives in onRequestPermissionsResult.
        if (!viewModel.requestLocation()) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                777
            )
        }
    }

    override fun onStop() {
        super.onStop()
        storeInfoView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val shopInfoToolbarView = view.findViewById<DmToolbarView>(R.id.shop_info_toolbar)
        // The lateinit storeInfoView is assigned here, and onViewCreated runs before onStart and
        // onStop use it.
        storeInfoView = view.findViewById(R.id.shop_info)

        viewModel.toolbarState.observe(viewLifecycleOwner) { bindToolbarState(shopInfoToolbarView, it) }
        viewModel.storeInfoState.observe(viewLifecycleOwner) { bindStoreInfoState(state = it) }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    private fun bindToolbarState(view: DmToolbarView, state: DmToolbar.ToolbarState) {
        view.bindState(state)
    }

    /**
     * Null states are ignored, so the view keeps the last state it was bound with.
     */
    private fun bindStoreInfoState(state: StoreInfo.State?) {
        if (state != null) {
            storeInfoView.bindState(state)
        }
    }
}
