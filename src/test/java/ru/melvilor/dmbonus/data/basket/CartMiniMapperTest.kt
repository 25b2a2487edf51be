package ru.melvilor.dmbonus.data.basket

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
import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.network.carts.v3.model.response.mini.CartMiniRootResponse

/** The mini cart (the cart tab's count and the free delivery threshold) as the app maps the store's answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartMiniMapperTest {

    private fun map(json: String) = CartMiniMapper().mapMiniCart(Gson().fromJson(json, CartMiniRootResponse::class.java))

    @Test
    fun sumsInMinorUnitsAreScaledByTheCurrencysPrecision() {
        val model = map("""{"cart":{"id":"c-1","currency":{"precision":2},"quantity":3,"finalPrice":12345,
            "deliveryThresholds":{"free":300000}},"entries":[{"id":"p-1","price":990,"postponed":true}]}""")

        assertEquals(CartCurrencyModel("RUB", 2), model.cart?.currency)
        assertEquals(BigDecimal("123.45"), model.cart?.finalPrice)
        assertEquals(BigDecimal("3000"), model.cart?.deliveryThresholds?.free)
        assertEquals(BigDecimal("9.9"), model.entries!!.single().price)
        assertTrue(model.entries!!.single().postponed)
    }

    @Test
    fun whatTheAnswerLacksReadsAsUnscaledZeroOrUnknown() {
        val model = map("""{"cart":{"finalPrice":500},"entries":[{}],"errors":[{"code":"promocode_not_found"},{"code":"NEW_CODE"}]}""")

        assertNull(model.cart?.currency)
        assertEquals(BigDecimal("500"), model.cart?.finalPrice)
        assertEquals(BigDecimal.ZERO, model.entries!!.single().price)
        assertEquals(listOf(CartErrorCode.PROMOCODE_NOT_FOUND, CartErrorCode.UNKNOWN), model.errors.map { it.code })
        assertNull(map("{}").cart)
    }
}
