package ru.melvilor.dmbonus.successpage

import android.os.Bundle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod
import ru.melvilor.dmbonus.successpage.presentation.SuccessPageFragment
import ru.melvilor.dmbonus.triggercommunication.TriggerCommunicationHostApp
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** A placed order's success page, opened by its nav action with the order's arguments as checkout does, shows the order's number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class SuccessPageTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun successPageShowsThePlacedOrdersNumber() {
        signIn(activity)
        val app = activity.application as HostApp
        // The arguments SuccessPageNavigatorImpl.navigateToOrderDetails passes with the action.
        (app.generatedComponent() as AppComponentImpl).navigationHostProvider.get().navigate(
            R.id.action_global_success_page,
            Bundle().apply {
                putParcelable("ORDER_TRANSPORT_KEY", OrderTransport("1000000001", "g-1001"))
                putSerializable("DELIVERY_TYPE_VARIANTS_KEY", DeliveryMethod.COURIER)
            }
        )
        // The page's orders load waits 3 s before it asks for the order.
        StartApp.settle(6000)

        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SuccessPageFragment>().single { it.isResumed }
        // The order card shows the number in two parts (its first six and last four digits), as OrdersListTest reads it.
        val texts = StartApp.texts(page.requireView())
        assertTrue(texts.toString(), "1000000001" in texts.joinToString(""))
    }

    /** With trigger communications on, the page opens too: its trigger controller runs in the page's scope. */
    @Test
    @Config(application = TriggerCommunicationHostApp::class)
    fun successPageOpensWithTriggerCommunications() = successPageShowsThePlacedOrdersNumber()
}
