/*
 * Tests WebViewPayViewModel's redirect handling for a card binding without the app's DI graph.
 * Each collaborator interface is a reflection proxy that logs its calls into one shared list, so
 * the test can check which calls the view model made and in what order. A redirect within the
 * bank's pages causes no navigation; a redirect to the site's cards page stores the order id and
 * closes the screen.
 */
package ru.melvilor.dmbonus.webviewpay

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.payment.OrderPaymentHolder
import ru.melvilor.dmbonus.domain.payment.OrderPaymentRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs
import ru.melvilor.dmbonus.webviewpay.delegate.PaymentWebViewMonitor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewPayRedirectTest {

    /** Each call on the proxy is written down as "name(arguments)"; calls that answer something get [answer]. */
    private inline fun <reified T> recorder(calls: MutableList<String>, noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + "(" + args.orEmpty().joinToString() + ")"
            // answer takes precedence; without it a boolean method returns true and any other
            // returns null. For example, getFlavor gets "zoo" from the answer given below.
            answer(method.name) ?: when (method.returnType) {
                Boolean::class.javaPrimitiveType -> true
                else -> null
            }
        } as T

    @Test
    fun aCardBindingEndsOnTheSiteWithTheOrderIdStoredAndTheScreenClosed() {
        // The final redirect uses zoozavr.ru without www and must still be recognised as this
        // site.
        AppConfig.siteUrl = "https://www.zoozavr.ru"
        val calls = mutableListOf<String>()
        val viewModel = WebViewPayViewModel(
            navigator = recorder(calls),
            navDialog = recorder(calls),
            exchanger = recorder(calls),
            sendOrderPayedInteractor = OrderPaymentHolder(recorder<OrderPaymentRepository>(calls)),
            exceptionHandler = recorder<ErrorReporter>(calls),
            resManager = ResourceProvider(RuntimeEnvironment.getApplication()),
            buildConfigProvider = recorder<BuildConfigProvider>(calls) { if (it == "getFlavor") "zoo" else null },
            analyticsDelegate = PaymentWebViewMonitor(recorder<MonitoringApi>(calls)),
            savedState = SavedStateHandle(
                mapOf("WEB_VIEW_PAY_ARGS" to WebViewPayArgs("https://bank.example/bind", WebViewPayArgs.From.BankCardBinding))
            )
        )

        // A redirect still on the bank's host returns false and must not close the screen.
        assertFalse(viewModel.handleRedirect("https://bank.example/3ds?step=2"))
        assertFalse(calls.any { it.startsWith("pop") })

        assertTrue(viewModel.handleRedirect("https://zoozavr.ru/personal/cards/?orderId=42"))
        // Only storage and navigation calls are compared: the orderId 42 from the query goes to
        // setValueForKey under BOUND_CARD_ORDER_ID_KEY, and then pop() closes the screen.
        assertEquals(
            listOf("setValueForKey(42, BOUND_CARD_ORDER_ID_KEY)", "pop()"),
            calls.filter { it.startsWith("setValueForKey") || it.startsWith("pop") }
        )
    }
}
