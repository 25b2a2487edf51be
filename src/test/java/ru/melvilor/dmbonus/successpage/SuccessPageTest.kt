package ru.melvilor.dmbonus.successpage

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod
import ru.melvilor.dmbonus.successpage.presentation.SuccessPageFragment
import ru.melvilor.dmbonus.triggercommunication.TriggerCommunicationHostApp
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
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
        signIn()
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

    /** Sign-in by phone as LoginTest takes it: profile tab, sign-in, phone, the code the stand-in sent. */
    private fun signIn() {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        tapButton(R.string.cabinet_main_login)
        tapButton(R.string.auth_offer_new_phone_login_button)
        tapButton(R.string.cabinet_auth_next)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText("+7 999 000-00-01")
        tapButton(R.string.proceed)
        StartApp.settleUntil { "79990000001" in (activity.application as HostApp).backend.state.auth.sentCodes }
        val sent = (activity.application as HostApp).backend.state.auth.sentCodes.getValue("79990000001")
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText(sent)
        StartApp.settle(2000)
        StartApp.settleUntil { StartApp.signedIn() }
    }

    private fun topView(): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

    private fun tapButton(@StringRes text: Int) {
        val background = views(topView()).filterIsInstance<ButtonItemView>().first { activity.getString(text) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
