package ru.melvilor.dmbonus.product.presentation.deliverytopos

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.product.R
import ru.melvilor.dmbonus.zoo.R as zoo_R

@AndroidEntryPoint
class DeliveryToPosFragment : Hilt_DeliveryToPosFragment<GoodsAvailability>() {

    override val screenName = Analytics.ScreenName.DeliveryToPos
    override val layoutId = R.layout.fragment_pos_list

    override val viewModel: DeliveryToPosViewModel by viewModels()

    /**
     * Window background colour for this screen.
     */
    override val defaultWindowBackground: Int
        get() = zoo_R.color.baselight5

    override fun onStart() {
        super.onStart()
        // Runs on every start, not once. The view model gets the arguments again each time the
        // fragment returns to the foreground.
        arguments?.let { viewModel.setArguments(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, once the base view is set up.
        shopMapView.setSegmentsEnabled(true)
    }

}
