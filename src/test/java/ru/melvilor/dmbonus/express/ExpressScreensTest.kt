package ru.melvilor.dmbonus.express

import android.Manifest
import androidx.navigation.fragment.NavHostFragment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.Fragment
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.presentation.expressmap.SelectExpressDeliveryFragment
import ru.melvilor.dmbonus.ui.searchinput.SearchInputView
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/** The older express screens and the product's delivery map, opened from their places in the running app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ExpressScreensTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
    private val component get() = (activity.application as HostApp).generatedComponent() as AppComponentImpl

    /** The product card's express-conditions call (Navigator.openExpressConditions) shows the conditions sheet. */
    @Test
    fun expressConditionsSheetShowsTheConditions() {
        StartApp.settle(1000)
        component.navigationProvider.get().openExpressConditions()
        StartApp.settle(1000)
        val texts = StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), activity.getString(R.string.express_conditions_clarification1) in texts)
    }

    /**
     * The root catalog's express row (Navigator.openExpressPromo) selects the express promo tab
     * (top_nav_graph_express_promo): its start screen shows its proceed button.
     */
    @Test
    fun expressPromoTabShowsItsButton() {
        StartApp.settle(1000)
        component.navigationProvider.get().openExpressPromo()
        StartApp.settle(1000)
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertEquals(R.id.express_promo_tab, host.navController.currentDestination?.id)
        val texts = StartApp.texts(host.requireView())
        assertTrue(texts.toString(), activity.getString(R.string.proceed) in texts)
    }

    /**
     * The express map (Navigator.gotoExpressMap, as a goods list opened with EXPRESS calls it) shows the region's
     * express shops of the stand-in, on the map and in its list: in Moscow only the one on Tverskaya sends express delivery.
     */
    @Test
    fun expressMapShowsTheExpressShops() {
        StartApp.settle(1000)
        component.navigationProvider.get().gotoExpressMap(DeliverySelectionMode.STORE)
        StartApp.settle(2000)
        val map = find(activity.supportFragmentManager.fragments)!!
        val stores = map.viewModel.storesSelectDelegate!!
        assertEquals(listOf("101"), stores.mapState.value.placeMarks.map { it.id })
        // Focusing the search opens the list of shops, as a tap on it does.
        map.requireView().findViewById<SearchInputView>(R.id.select_delivery_search).input.requestFocus()
        StartApp.settle(1000)
        val texts = StartApp.texts(map.requireView())
        assertTrue(texts.toString(), texts.any { "Тверской" in it } && texts.none { "Арбате" in it })
    }

    private fun find(fragments: List<Fragment>): SelectExpressDeliveryFragment? =
        fragments.firstNotNullOfOrNull { it as? SelectExpressDeliveryFragment ?: find(it.childFragmentManager.fragments) }

    /** Navigator.openExpressStoreInfo shows the stand-in's shop 102; its "Выбрать" makes it the express pickup shop. */
    @Test
    fun expressStoreInfoShowsTheShopAndSelectsIt() {
        StartApp.settle(1000)
        val shop = component.shopsRepositoryProvider.get().getShopsByIds("RU-MOW", listOf("102")).subscribeOn(Schedulers.io()).blockingGet().single()
        component.navigationProvider.get().openExpressStoreInfo(shop)
        StartApp.settle(1000)
        val page = activity.findViewById<View>(R.id.shop_info)
        assertTrue(StartApp.texts(page).toString(), StartApp.texts(page).any { "Арбат, 10" in it })

        val select = page.findViewById<View>(R.id.shop_info_add_to_favorite_shops).findViewById<View>(R.id.button_background_custom)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { select.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 1f, 1f, 0)) }
        StartApp.settle(1000)
        StartApp.settleUntil { component.expressInteractorProvider.get().state.expressMode == ExpressMode.INSTORE }
        val express = component.expressInteractorProvider.get()
        assertEquals(ExpressMode.INSTORE, express.state.expressMode)
        assertEquals("102", express.expressRepository.expressFilters?.filters?.instore?.store?.id)
    }

    /** With only the approximate location granted, the express shop's card takes it and asks for no location permission again. */
    @Test
    fun expressStoreInfoWithApproximateLocationAsksForNoPermission() {
        StartApp.settle(1000)
        val shop = component.shopsRepositoryProvider.get().getShopsByIds("RU-MOW", listOf("102")).subscribeOn(Schedulers.io()).blockingGet().single()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val asked = shadowOf(activity).lastRequestedPermission
        component.navigationProvider.get().openExpressStoreInfo(shop)
        StartApp.settle(1000)
        assertTrue(StartApp.texts(activity.findViewById<View>(R.id.shop_info)).any { "Арбат, 10" in it })

        val last = shadowOf(activity).lastRequestedPermission
        assertSame(last?.requestedPermissions?.toList().toString(), asked, last)
    }

    /**
     * The express map's courier mode: an address typed and picked from the stand-in's suggestions, then "Далее", makes
     * express delivery go by courier from the express shop nearest to it (in Moscow only the one on Tverskaya, 101).
     */
    @Test
    fun expressMapCourierAddressChoosesTheNearestShop() {
        StartApp.settle(1000)
        component.navigationProvider.get().gotoExpressMap(DeliverySelectionMode.STORE)
        StartApp.settle(1000)
        val model = find(activity.supportFragmentManager.fragments)!!.viewModel
        model.modeSwitcherState.value.let { it.onClick(it.secondVariant) }
        StartApp.settle(1000)
        val courier = model.courierSelectAddressDelegate!!
        courier.search.value!!.onTextChanged!!(true, "Арбат, 10", "")
        StartApp.settle(1500)
        (courier.content.value!!.first() as CourierAddressItem.State).onClick()
        StartApp.settle(1000)
        courier.nextState.value!!.onClick!!()
        StartApp.settle(1500)
        StartApp.settleUntil { component.expressInteractorProvider.get().state.expressMode == ExpressMode.COURIER }
        val express = component.expressInteractorProvider.get()
        assertEquals(ExpressMode.COURIER, express.state.expressMode)
        assertEquals("101", express.expressRepository.expressFilters?.filters?.courier?.store?.id)
    }
}
