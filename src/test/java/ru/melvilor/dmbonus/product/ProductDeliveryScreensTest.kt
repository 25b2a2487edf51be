package ru.melvilor.dmbonus.product

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryAvailability
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.product.presentation.productmap.store.ProductStoreMapViewModel
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.basemaps.old.ShopListFragment
import ru.melvilor.dmbonus.product.presentation.deliverytopos.DeliveryToPosFragment
import ru.melvilor.dmbonus.product.presentation.deliverytoshop.DeliveryToShopFragment
import ru.melvilor.dmbonus.product.presentation.goodsavailability.GoodsAvailabilityFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * The product card's delivery block, from the backend stand-in's delivery of goods 1005 (in Moscow only the shop on
 * Tverskaya holds it): its in-store row opens the shops that have the goods today, its pickup row the shops it is
 * brought to by order (the one on Arbat), its pickup-point row the points it is brought to (the one on Pokrovka);
 * a shop's label that it holds the last one opens the sheet about the last ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProductDeliveryScreensTest {

    @Test
    fun inStoreRowOpensTheShopsThatHaveTheGoods() {
        val screen = tapRow(R.id.delivery_info_from_store)
        assertTrue(screen is GoodsAvailabilityFragment)
        assertEquals(listOf("101"), screen.storesMapViewModel.mapState.value?.placeMarks.orEmpty().map { it.id })
    }

    @Test
    fun pickupRowOpensTheShopsTheGoodsAreBroughtTo() {
        val screen = tapRow(R.id.delivery_info_to_store)
        assertTrue(screen is DeliveryToShopFragment)
        assertEquals(listOf("102"), screen.storesMapViewModel.mapState.value?.placeMarks.orEmpty().map { it.id })
    }

    @Test
    fun pickupPointRowOpensThePointsTheGoodsAreBroughtTo() {
        val screen = tapRow(R.id.delivery_info_pick_point)
        assertTrue(screen is DeliveryToPosFragment)
        assertEquals(listOf("201"), screen.storesMapViewModel.mapState.value?.placeMarks.orEmpty().map { it.id })
    }

    @Test
    fun fewLabelOfTheShopWithTheLastOneOpensTheLastAvailableSheet() {
        // The shop on Tverskaya has sold all but one of goods 1005: its "few" label opens the sheet about the last ones.
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        backend.state.list("products").map { it.asJsonObject }.single { it["id"].asString == "1005" }.getAsJsonObject("stock").addProperty("101", 1)
        val screen = tapRow(R.id.delivery_info_from_store)
        val few = screen.getString(R.string.stock_volume_few)
        views(screen.requireView()).filterIsInstance<LabelItemView>().single { label -> views(label).any { it is TextView && it.text.toString() == few } }.performClick()
        StartApp.settle()

        val activity = screen.requireActivity() as MainActivity
        assertEquals(R.id.global_last_available, activity.navController?.currentDestination?.id)
        assertTrue(activity.getString(R.string.last_good) in StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /**
     * The product's delivery map (ProductNavigator.openDeliverySelection, SelectDeliveryMapTypeProduct) lists the
     * region's shops, with the stand-in's delivery of 1005 to each: all of it today on Tverskaya, none on Arbat.
     */
    @Test
    fun productDeliveryMapShowsTheShopsWithTheGoodsDelivery() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        component.productNavigator().openDeliverySelection(DeliverySelectionMode.STORE, BuyNowData(Goods(id = "1005", skuId = "1005")), null)
        StartApp.settle(2000)
        val map = find(activity.supportFragmentManager.fragments)!!
        val texts = StartApp.texts(map.requireView())
        assertTrue(texts.toString(), texts.any { "Тверской" in it } && texts.any { "Арбате" in it })
        val stores = map.viewModel.storeDelegate as ProductStoreMapViewModel
        assertEquals(DeliveryAvailability.ALL_TODAY, stores.deliveryInfoByStoreId["101"]?.availability)
        assertEquals(DeliveryAvailability.NONE, stores.deliveryInfoByStoreId["102"]?.availability)
    }

    private fun find(fragments: List<Fragment>): SelectDeliveryFragment? =
        fragments.firstNotNullOfOrNull { it as? SelectDeliveryFragment ?: find(it.childFragmentManager.fragments) }

    // Opens the card of 1005, taps the delivery block's row and returns the map screen it opened.
    private fun tapRow(id: Int): ShopListFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        StartApp.settle()
        rowOf(activity.findViewById(R.id.product_page_new_recycler), id).performClick()
        StartApp.settle(2000)
        return shown(activity.supportFragmentManager.fragments) as ShopListFragment
    }

    // Scrolls the card until the delivery block's row with this id is laid out and shown.
    private fun rowOf(list: RecyclerView, id: Int): View {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            StartApp.settle(100)
            list.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }?.let { return it }
        }
        throw AssertionError("no enabled delivery row")
    }

    private fun shown(fragments: List<Fragment>): Fragment? =
        fragments.firstNotNullOfOrNull { it as? ShopListFragment ?: shown(it.childFragmentManager.fragments) }
}
