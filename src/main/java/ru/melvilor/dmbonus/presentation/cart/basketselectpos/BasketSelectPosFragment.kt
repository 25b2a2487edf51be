/*
 * Hosts the basket pickup-point selection screen on a Hilt-generated base, backed by
 * BasketSelectPosViewModel and a map whose segment switch is turned on once the view exists, with
 * a white default window background.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectpos

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.nav.Navigator
import javax.inject.Inject
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics

class BasketSelectPosFragment : Hilt_BasketSelectPosFragment() {

    override val screenName get() = Analytics.ScreenName.BasketSelectPos

    override val layoutId: Int? get() = R.layout.fragment_pos_list
    override val viewModel: BasketSelectPosViewModel by viewModels()

    @Inject
    lateinit var nav: Navigator

    private lateinit var snacksHolder: LinearLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shopMapView.setSegmentsEnabled(true)
    }

    override fun provideSnackHolder(): LinearLayout = snacksHolder

    /**
     * Map data is force-requested when the screen is opened fresh, but not when it is shown again
     * after returning from the back stack.
     */
    override fun isForceRequestMapData(fromBackStack: Boolean) = !fromBackStack

    @get:ColorRes
    override val defaultWindowBackground: Int get() = R.color.colorWhite
}
