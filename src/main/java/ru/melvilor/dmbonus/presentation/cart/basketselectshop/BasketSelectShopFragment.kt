/*
 * Hosts the basket shop-selection screen on the shared store-list base. It supplies the layout,
 * the analytics screen name, the white window background and the view model, and it turns on map
 * segments after the base view setup. It forces a map data request only when the screen is not
 * coming back from the back stack.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectshop

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator

class BasketSelectShopFragment : Hilt_BasketSelectShopFragment() {

    @Inject
    lateinit var nav: Navigator

    private lateinit var snacksHolder: LinearLayout

    override val viewModel: BasketSelectShopViewModel by viewModels()

    override val layoutId: Int?
        get() = ru.melvilor.dmbonus.zoo.R.layout.fragment_shop_list

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketSelectShop

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        shopMapView.setSegmentsEnabled(true)
    }

    override fun provideSnackHolder(): LinearLayout = snacksHolder

    override val defaultWindowBackground: Int get() = ru.melvilor.dmbonus.zoo.R.color.colorWhite

    override fun isForceRequestMapData(fromBackStack: Boolean) = !fromBackStack
}
