/*
 * Tests GiftCardMapper under Robolectric with real resources. The navigators, the session storage
 * and the error reporter are java.lang.reflect.Proxy recorders that all append to one shared calls
 * list. A test acts on the mapped state (taps the add button, runs a pushed action) and then reads
 * calls to see which navigator method fired and with what argument. The list is cleared between
 * phases so each assertion sees only its own calls.
 */
package ru.melvilor.dmbonus.basket

import android.app.Application
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.mappers.GiftCardMapper
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardActivationStatus
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftCardMapperTest {

    /**
     * Shared by every recording proxy of this instance, in call order. JUnit builds a new instance
     * per test, so the list starts empty in each test.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    /** Records each call as the method's name and its first argument. */
    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls += m.name to args?.firstOrNull()
            // Methods returning a primitive boolean get false, because a proxy returning null
            // there would fail on unboxing. All other methods get null.
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    /**
     * Uses the real application resources, so the expected strings below come from the same
     * R.string entries the mapper uses.
     */
    private val res = ResourceProvider(RuntimeEnvironment.getApplication())
    private val mapper = GiftCardMapper(
        recording<AppNavigator>(), recording<CabinetNavigator>(), recording<AuthNavigator>(),
        ErrorSnackbarArgsFactory(), IsAuthorizedUseCaseImpl(recording<AuthSessionStorage>()),
        res, recording<ErrorReporter>(), ErrorMessageMapper(res),
    )

    /**
     * A gift card whose displayed number is [number] and whose activation status defaults to
     * VALID.
     */
    private fun card(number: String, status: BasketGiftCardActivationStatus = BasketGiftCardActivationStatus.VALID) =
        BasketGiftCardModel("t$number", 100.0, number, 500.0, GiftCardType.GIFT_CARD, true, null, status)

    @Test
    fun theCartsAddButtonOpensAddingBelowTheLimitAndPushesTheLimitSnackbarAtIt() {
        val pushed = mutableListOf<() -> Unit>()
        // The 2L argument is the card limit that appears in the snackbar text. The trailing
        // callback receives the snackbar action, which is collected in pushed instead of being
        // run.
        fun block(cards: List<BasketGiftCardModel>) = mapper.createGiftCardItemState(
            cards, RequestState.Idle, {}, false, false, DpRect(0.dp, 0.dp, 0.dp, 0.dp), null, 2L,
        ) { pushed += it }

        val below = block(listOf(card("1234567890")))
        // The row shows the title plus the number's last four digits: "1234567890" gives " 7890".
        assertEquals(res.getString(R.string.gift_card_title) + " 7890", below.giftCards.single().cardNumber)
        below.addItemOnRecyclerViewClick()
        // Below the limit, one card out of 2, the add click opens adding from the cart and pushes
        // no snackbar.
        assertEquals("openAddGiftCard" to AddGiftCardArgs(AddGiftCardArgs.From.Cart), calls.single())
        assertEquals(0, pushed.size)

        calls.clear()
        // Two cards reach the limit of 2, so the click opens nothing and only pushes an action.
        block(listOf(card("1"), card("2"))).addItemOnRecyclerViewClick()
        assertEquals(0, calls.size)
        // Running the pushed action makes the single recorded call, whose first argument is the
        // snackbar's arguments.
        pushed.single().invoke()
        val snackbar = calls.single().second as SnackbarItemArgs
        assertEquals(SnackbarItemArgs.SnackbarType.WARNING, snackbar.theme)
        // The title is formatted with the limit, 2.
        assertEquals(res.getString(R.string.gift_card_max_apply_quantity_exceeded, 2L), snackbar.title)
    }

    @Test
    fun aPendingCardGetsANoticeAndAnUnknownErrorCodeTheAlreadyAddedText() {
        // A pending card with a future valid-from date, placed after a VALID card.
        val pending = card("1", BasketGiftCardActivationStatus.PENDING).copy(validFromDate = "2030-01-02T10:00:00Z")
        val rows = mapper.createGiftCardItemState(
            listOf(card("2"), pending), RequestState.Idle, {}, true, false, DpRect(0.dp, 0.dp, 0.dp, 0.dp), null, null,
        ).giftCards
        // The valid card gets no activation notice and the pending card gets one.
        assertNull(rows[0].activationStatusNotification)
        assertNotNull(rows[1].activationStatusNotification)

        // A known code maps to its own message.
        assertEquals(res.getString(R.string.gift_card_wrong_number_or_ping), mapper.formatVoucherCode("CFT_CARD_FRAUD"))
        // An unrecognised code falls back to the "already added" text.
        assertEquals(res.getString(R.string.gift_card_already_added), mapper.formatVoucherCode("something_else"))
    }
}
