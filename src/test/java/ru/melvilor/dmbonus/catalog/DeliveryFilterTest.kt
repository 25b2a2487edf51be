package ru.melvilor.dmbonus.catalog

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterFragment
import ru.melvilor.dmbonus.product.presentation.poslist.PosListFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/**
 * The goods list's delivery filter button opens the delivery filter sheet with the signed-in user's favourite shop;
 * the shop chosen there and shown becomes the list's delivery filter. Its pickup point tab adds one from the
 * pickup points list, whose attribute filter offers what the points offer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class DeliveryFilterTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun favouriteShopChosenInTheSheetFiltersTheList() {
        signIn()
        controller.newIntent(StartApp.intent("https://petstore.example/catalog/index/name/toys/"))
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        list.scrollToPosition(0)
        StartApp.settle(200)
        clickText(list, activity.getString(R.string.filter_by_delivery))

        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(StartApp.texts(sheet).toString(), StartApp.texts(sheet).any { "Магазин на Арбате" in it })
        clickText(sheet, StartApp.texts(sheet).first { "Магазин на Арбате" in it })
        tap(sheet, R.string.show)

        val header = StartApp.texts(activity.findViewById(R.id.catalog_goods_list_recycler))
        assertTrue(header.toString(), header.any { "Магазин на Арбате" in it })
    }

    @Test
    fun addingAPickupPointOpensTheRegionsPickupPoints() {
        signIn()
        controller.newIntent(StartApp.intent("https://petstore.example/catalog/index/name/toys/"))
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        list.scrollToPosition(0)
        StartApp.settle(200)
        clickText(list, activity.getString(R.string.filter_by_delivery))

        // The sheet's pickup point tab (the user has none yet) offers to add one: the pickup points list opens with the region's.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        views(sheet).filterIsInstance<ViewPager2>().single().currentItem = 2
        StartApp.settle(500)
        tap(sheet, R.string.pos_filter_add)

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PosListFragment>().single()
        assertEquals(listOf("201"), screen.storesMapViewModel.mapState.value?.placeMarks.orEmpty().map { it.id })

        // The point on Pokrovka takes returns: the list's attribute filter chip opens the filter sheet, which offers that.
        views(screen.requireView()).filterIsInstance<MapFilterItemView>().single().performClick()
        StartApp.settle()
        val filter = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PosAttrsFilterFragment>().single().requireView()
        assertTrue(StartApp.texts(filter).toString(), activity.getString(R.string.pos_attr_return) in StartApp.texts(filter))
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** Sign-in by phone as LoginTest takes it: profile tab, sign-in, phone, the code the stand-in sent. */
    private fun signIn() {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        tap(topView(), R.string.cabinet_main_login)
        tap(topView(), R.string.auth_offer_new_phone_login_button)
        tap(topView(), R.string.cabinet_auth_next)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText("+7 999 000-00-01")
        tap(topView(), R.string.proceed)
        StartApp.settleUntil { "79990000001" in (activity.application as HostApp).backend.state.auth.sentCodes }
        val sent = (activity.application as HostApp).backend.state.auth.sentCodes.getValue("79990000001")
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText(sent)
        StartApp.settle(2000)
        StartApp.settleUntil { StartApp.signedIn() }
    }

    private fun topView(): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

    /** Touches the shown button with the text and lets the screen settle. */
    private fun tap(root: View, @StringRes text: Int) {
        val background = views(root).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(text) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    /** Taps the shown text and lets the screen settle. */
    private fun clickText(root: View, text: String) {
        (views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text } ?: error("$text not in ${StartApp.texts(root)}"))
            .let { view -> generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() } }
            .performClick()
        StartApp.settle()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
