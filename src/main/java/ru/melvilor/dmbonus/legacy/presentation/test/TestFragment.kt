/*
 * A test screen with an orange window background whose one button opens the goods list filtered by
 * the alias "sun_cream", reported to analytics as coming from catalog position 0. The lifecycle
 * overrides each touch ErrorLogger.Lifecycle, some before and some after calling super.
 */
package ru.melvilor.dmbonus.legacy.presentation.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.GoodsNavigation
import ru.melvilor.dmbonus.utils.ErrorLogger

class TestFragment : BaseScreenFragment() {

    /**
     * Must be assigned before the button is tapped, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var nav: GoodsNavigation

    override fun getDefaultWindowBackground(): Int = android.R.color.holo_orange_light

    override val layoutRes: Int? get() = ru.melvilor.dmbonus.zoo.R.layout.test_fragment

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.Test

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view comes from the base class, and the lookup below expects it to contain
        // test_fragment_butt1.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.findViewById<Button>(ru.melvilor.dmbonus.zoo.R.id.test_fragment_butt1).setOnClick {
            // The same string is passed as both alias and sortType.
            nav.openGoodsList(
                GoodsFilter(alias = "sun_cream", sortType = "sun_cream"),
                from = Analytics.GoodsViewFrom.CATALOG(0)
            )
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // references the logger object without calling it
        ErrorLogger.Lifecycle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ErrorLogger.Lifecycle
    }

    /**
     * Here the logger is touched before super, while onDestroy and onDestroyView touch it after
     * super.
     */
    override fun onDetach() {
        ErrorLogger.Lifecycle
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        ErrorLogger.Lifecycle
        super.onSaveInstanceState(outState)
    }
}
