/*
 * Shows an order-number input and a button driven by ElectroQueueTestViewModel, and turns that
 * view model's permission signal into a fine-location permission request. The two LiveData states
 * are bound to the views for the view's lifetime. When the user grants the permission, the
 * fragment calls takeQueue again, which reuses the order code the view model already holds.
 */
package ru.melvilor.dmbonus.presentation.storeservices.test

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class ElectroQueueTestFragment : Hilt_ElectroQueueTestFragment() {

    override val viewModel: ElectroQueueTestViewModel by viewModels()

    override fun getLayoutId() = R.layout.electro_queue_test

    override fun getScreenName() = Analytics.ScreenName.ElectroQueueTest

    override fun getDefaultWindowBackground() = R.color.colorWhite

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<InputItemView>(R.id.electro_test_input)
        val button = view.findViewById<BigButtItemView>(R.id.electro_test_button)
        // Registered in onViewCreated, before the fragment is started, as registration requires. A
        // denial does nothing, so the request is retried only after the permission is granted.
        val locationPermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                if (it) {
                    viewModel.takeQueue()
                }
            }
        viewModel.inputState.observe(viewLifecycleOwner) { input.bindState(it) }
        viewModel.btnState.observe(viewLifecycleOwner) { button.bindState(it) }
        // A value is already present when a recreated view subscribes, because LiveData replays
        // its last value to a new observer. That replay must not open the permission dialog a
        // second time.
        var skipStoredRequest = viewModel.locationPermission.value != null
        viewModel.locationPermission.observe(viewLifecycleOwner) {
            // A value held before this view observed was already handled by an earlier view;
            // every later emission launches the permission request.
            if (skipStoredRequest) {
                skipStoredRequest = false
                return@observe
            }
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
