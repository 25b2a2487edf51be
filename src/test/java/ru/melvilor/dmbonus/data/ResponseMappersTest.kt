/*
 * Feeds JSON answers through Gson into the response classes and then through the mappers,
 * comparing the mapped models field by field. The mini-cart cases show how minor-unit sums are
 * scaled by the currency's precision and what absent fields become. The delivery cases show how an
 * empty feature collection maps, and how the store and goods lists are filtered.
 */
package ru.melvilor.dmbonus.data

import android.app.Application
import com.google.gson.Gson
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.data.basket.mapper.CartMiniMapper
import ru.melvilor.dmbonus.data.delivery.DeliveryAreasMapper
import ru.melvilor.dmbonus.data.delivery.DeliveryMapper
import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryAvailability
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPolygonGeometry
import ru.melvilor.dmbonus.network.delivery.DeliveryCalculationResponse
import ru.melvilor.dmbonus.network.delivery.response.DeliveryAreasResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.mini.CartMiniRootResponse

/** The store's answers as the data layer maps them into the models the screens read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseMappersTest {

    /** The mini cart: the cart tab's count and the free delivery threshold. */
    private fun map(json: String) = CartMiniMapper().mapMiniCart(Gson().fromJson(json, CartMiniRootResponse::class.java))

    @Test
    fun sumsInMinorUnitsAreScaledByTheCurrencysPrecision() {
        // With precision 2, each sum is divided by 100: 12345 gives 123.45, the free threshold
        // 300000 gives 3000, and the entry price 990 gives 9.9.
        val model = map("""{"cart":{"id":"c-1","currency":{"precision":2},"quantity":3,"finalPrice":12345,
            "deliveryThresholds":{"free":300000}},"entries":[{"id":"p-1","price":990,"postponed":true}]}""")

        // The answer's currency gives no code, yet the model carries "RUB" next to the precision
        // 2.
        assertEquals(CartCurrencyModel("RUB", 2), model.cart?.currency)
        assertEquals(BigDecimal("123.45"), model.cart?.finalPrice)
        assertEquals(BigDecimal("3000"), model.cart?.deliveryThresholds?.free)
        // `BigDecimal.equals` compares scale too, so the expected values are written at the scale
        // the mapping yields: "9.9", not "9.90".
        assertEquals(BigDecimal("9.9"), model.entries!!.single().price)
        assertTrue(model.entries!!.single().postponed)
    }

    @Test
    fun whatTheAnswerLacksReadsAsUnscaledZeroOrUnknown() {
        // With no currency the sums are not scaled (500 stays 500), and an entry with no price
        // reads as zero.
        val model = map("""{"cart":{"finalPrice":500},"entries":[{}],"errors":[{"code":"promocode_not_found"},{"code":"NEW_CODE"}]}""")

        assertNull(model.cart?.currency)
        assertEquals(BigDecimal("500"), model.cart?.finalPrice)
        assertEquals(BigDecimal.ZERO, model.entries!!.single().price)
        // A known code maps to its constant even in lower case; a code the app does not know
        // becomes UNKNOWN.
        assertEquals(listOf(CartErrorCode.PROMOCODE_NOT_FOUND, CartErrorCode.UNKNOWN), model.errors.map { it.code })
        // An empty answer gives no cart at all, not a cart of zeros.
        assertNull(map("{}").cart)
    }

    /** The delivery zones of a region that has none: no features give no polygons. */
    @Test
    fun deliveryAreasWithoutFeaturesGiveNoPolygons() {
        val response = Gson().fromJson("""{"type":"FeatureCollection","features":[]}""", DeliveryAreasResponse::class.java)

        // An empty features list maps to a geometry holding an empty polygon list.
        assertEquals(DeliveryPolygonGeometry(emptyList()), DeliveryAreasMapper().map(response, false))
    }

    /** The stores that have goods (a store's card, buy now at the store): those of a kind or type the app does not know are left out. */
    @Test
    fun deliveryKeepsKnownStoresWithTheirAvailabilityAndGoodsWithSkus() {
        // s-3's kind and s-4's type are not ones the mapper keeps, and the last entry has no
        // store, so those three drop out; products without a skuId drop out both inside a store
        // and at the top level.
        val model = DeliveryMapper().map(Gson().fromJson("""{"stores":[
            {"store":{"code":"s-1","type":"STORE","kind":"ZOO"},"availability":"ALL_TODAY","products":[{"skuId":"p-1","qty":2},{"qty":1}]},
            {"store":{"code":"s-2","type":"pickup_point","kind":"DM"},"availability":"soon"},
            {"store":{"code":"s-3","type":"store","kind":"OTHER"}},
            {"store":{"code":"s-4","type":"locker","kind":"DM"}},
            {"availability":"all"}],
            "products":[{"skuId":"p-1"},{"title":"no sku"}]}""", DeliveryCalculationResponse::class.java))

        assertEquals(listOf("s-1", "s-2"), model.stores.map { it.code })
        // s-2's "pickup_point" type maps to POS.
        assertEquals(listOf(DeliveryPointType.STORE, DeliveryPointType.POS), model.stores.map { it.type })
        // s-2's "soon" is not a known availability and maps to NONE.
        assertEquals(listOf(DeliveryAvailability.ALL_TODAY, DeliveryAvailability.NONE), model.stores.map { it.availability })
        // Inside s-1 only the product with a skuId is left, with its quantity 2.
        assertEquals(listOf("p-1" to 2), model.stores[0].products.map { it.skuId to it.quantity })
        assertEquals(listOf("p-1"), model.products.map { it.skuId })
    }
}
