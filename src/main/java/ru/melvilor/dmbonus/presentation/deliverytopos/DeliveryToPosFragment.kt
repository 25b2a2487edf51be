/*
 * Delivery screen built on the Hilt-generated base: it supplies `DeliveryToPosViewModel`, the
 * `fragment_pos_list` layout, the analytics screen name and a white window background.
 */
package ru.melvilor.dmbonus.presentation.deliverytopos

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.analytics.Analytics

class DeliveryToPosFragment : Hilt_DeliveryToPosFragment() {

    override val viewModel: DeliveryToPosViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.fragment_pos_list

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.DeliveryToPos

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after base setup, once the inherited `shopMapView` is available, to enable its
        // segments.
        shopMapView.setSegmentsEnabled(true)
    }
}
