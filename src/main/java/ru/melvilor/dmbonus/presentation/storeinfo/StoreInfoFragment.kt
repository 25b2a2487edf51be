/*
 * Shows store information with a toolbar, binding both to states from StoreInfoViewModel, and asks
 * for location permission when the view model cannot get a location. The view model receives the
 * fragment arguments in onCreate, and the observers and the back callback are tied to the view
 * lifecycle in onViewCreated. On each start the view model is started and asked for a location. A
 * false result triggers a permission request with code 777, and a granted first result retries the
 * location request.
 */
package ru.melvilor.dmbonus.presentation.storeinfo

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.analytics.Analytics

class StoreInfoFragment : Hilt_StoreInfoFragment() {

    override fun getLayoutId(): Int? {
        return R.layout.fragment_shop_info
    }

    override fun getDefaultWindowBackground(): Int {
        return R.color.colorWhite
    }

    override val viewModel: StoreInfoViewModel by viewModels()

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.ShopInfo
    }

    private lateinit var storeInfoView: StoreInfoView
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Removes itself before delegating to the activity, so the activity's back handling
            // does not dispatch to this callback again, and then notifies the view model.
            this.remove()
            activity?.onBackPressed()
            viewModel.handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setArguments(arguments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Empty permissions on API 22 and older are ignored, and only the first grant result is
        // checked.
        if (permissions.isEmpty() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }
        if (requestCode == 777) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.requestLocation()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // storeInfoView is assigned in onViewCreated, which runs before onStart.
        storeInfoView.onStart()
        viewModel.onStart()
        if (!viewModel.requestLocation()) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 777
            )
        }
    }

    override fun onStop() {
        super.onStop()
        storeInfoView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<DmToolbarView>(R.id.shop_info_toolbar)
        storeInfoView = view.findViewById(R.id.shop_info)
        viewModel.toolbarState.observe(viewLifecycleOwner) { toolbar.bindState(it) }
        viewModel.storeInfoState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                storeInfoView.bindState(state)
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }
}
