/*
 * A screen that supplies the base fragment with its layout, an orange window background and the
 * analytics screen name, then wires a single button to open a goods list filtered to one fixed
 * category.
 */
package ru.melvilor.dmbonus.presentation.test

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ru.melvilor.dmbonus.exchanger.Exchanger
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.presentation.BaseFragment
import ru.melvilor.dmbonus.zoo.R
import views.setOnSafeClickListener

class TestFragment : BaseFragment() {

    /**
     * Being lateinit, this must be injected before the button is clicked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var nav: Navigator

    @Inject
    lateinit var exchanger: Exchanger

    override val layoutId: Int
        get() = R.layout.test_fragment

    override val defaultWindowBackground: Int
        get() = android.R.color.holo_orange_light

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.Test

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base implementation's view is used as the receiver, so the button is looked up in
        // that inflated layout; if the id is missing, findViewById returns null and the click
        // setup fails.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            val b1 = findViewById<Button>(R.id.test_fragment_butt1)
            b1.setOnSafeClickListener {
                // Both the category name and the image are set to the same "sun_cream" value, and
                // the opening is reported to analytics with the CATALOG deep link source.
                nav.openGoodsList(
                    filter = GoodsFilter(
                        categoryName = "sun_cream",
                        categoryImage = "sun_cream"
                    ),
                    deepLinkSource = Analytics.DeepLinkSource.CATALOG,
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
