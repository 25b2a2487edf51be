/*
 * Both tests sign in through one activity started without a link, then deliver the toys category
 * link to that same activity. They scroll the goods list to the top and tap its delivery filter
 * text. The first test picks the favourite shop in the sheet, taps show, and expects the shop's
 * name in the list. The second switches the sheet to its third page, taps add, and checks the
 * pickup points screen's map marks and its attribute filter's return option. clickText walks from
 * the matched text up its parents to the first view with a click listener.
 */
package ru.melvilor.dmbonus.catalog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItemView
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

    /**
     * Built when the class is constructed, and JUnit makes a new instance for each test, so each
     * test gets its own activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun favouriteShopChosenInTheSheetFiltersTheList() {
        // Sign-in comes before the category link, so the list is opened as a signed-in user.
        signIn(activity)
        // newIntent hands the link to the running activity instead of building a second one.
        controller.newIntent(StartApp.intent("https://petstore.example/catalog/index/name/toys/"))
        StartApp.settleUntil { activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler).isShown }
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        // Back to the top, where the delivery filter text sits. Only bound child views are read,
        // so a scrolled-away header would not be found.
        list.scrollToPosition(0)
        StartApp.settleUntil { activity.getString(R.string.filter_by_delivery) in StartApp.texts(list) }
        clickText(list, activity.getString(R.string.filter_by_delivery))

        // The sheet is read only once some text in the latest dialog contains the shop name.
        StartApp.settleUntil { StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "Магазин на Арбате" in it } }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(StartApp.texts(sheet).toString(), StartApp.texts(sheet).any { "Магазин на Арбате" in it })
        // clickText matches whole texts, so the full text holding the name is passed rather than
        // the name alone.
        clickText(sheet, StartApp.texts(sheet).first { "Магазин на Арбате" in it })
        // The sheet is given as the root, so the button is looked for inside the dialog.
        tapButton(activity, R.string.show, sheet)

        // The recycler is looked up again by id on every check rather than reusing the earlier
        // reference.
        StartApp.settleUntil { StartApp.texts(activity.findViewById(R.id.catalog_goods_list_recycler)).any { "Магазин на Арбате" in it } }
        val header = StartApp.texts(activity.findViewById(R.id.catalog_goods_list_recycler))
        assertTrue(header.toString(), header.any { "Магазин на Арбате" in it })
    }

    @Test
    fun addingAPickupPointOpensTheRegionsPickupPoints() {
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/catalog/index/name/toys/"))
        StartApp.settleUntil { activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler).isShown }
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        list.scrollToPosition(0)
        StartApp.settleUntil { activity.getString(R.string.filter_by_delivery) in StartApp.texts(list) }
        clickText(list, activity.getString(R.string.filter_by_delivery))

        // The sheet's pickup point tab (the user has none yet) offers to add one: the pickup points list opens with the region's.
        StartApp.settleUntil { views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ViewPager2>().single().isShown }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Index 2 is the sheet's third page. single() fails if the sheet holds no ViewPager2 or
        // more than one.
        views(sheet).filterIsInstance<ViewPager2>().single().currentItem = 2
        tapButton(activity, R.string.pos_filter_add, sheet)

        // A null map state counts as having no marks through orEmpty(). The wait ends once the
        // only PosListFragment has at least one mark.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<PosListFragment>().single().storesMapViewModel.mapState.value?.placeMarks.orEmpty().isNotEmpty() }
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PosListFragment>().single()
        // Exactly one mark is expected, with id "201".
        assertEquals(listOf("201"), screen.storesMapViewModel.mapState.value?.placeMarks.orEmpty().map { it.id })

        // The point on Pokrovka takes returns: the list's attribute filter chip opens the filter sheet, which offers that.
        views(screen.requireView()).filterIsInstance<MapFilterItemView>().single().performClick()
        // The filter fragment is looked up again on each check until its view shows the return
        // attribute text.
        StartApp.settleUntil { activity.getString(R.string.pos_attr_return) in StartApp.texts(fragments(activity.supportFragmentManager.fragments).filterIsInstance<PosAttrsFilterFragment>().single().requireView()) }
        val filter = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PosAttrsFilterFragment>().single().requireView()
        assertTrue(StartApp.texts(filter).toString(), activity.getString(R.string.pos_attr_return) in StartApp.texts(filter))
    }

    /** Taps the shown text and lets the screen settle. */
    private fun clickText(root: View, text: String) {
        (views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text } ?: error("$text not in ${StartApp.texts(root)}"))
            .let { view -> generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() } }
            .performClick()
        // Settling inside the helper means callers see the click's result straight away.
        StartApp.settle()
    }
}
