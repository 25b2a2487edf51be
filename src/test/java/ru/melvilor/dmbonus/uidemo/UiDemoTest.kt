/*
 * Drives the app's UI demo screens under Robolectric. Each test starts MainActivity through
 * StartApp and takes the navigation host from the generated AppComponentImpl. It opens a screen
 * through UiDemoNavigator, a global navigation action or the debug menu. StartApp.settle moves the
 * clock between steps, and fragments and views flatten the fragment and view trees, so the shown
 * fragment, list or text can be found. View demos are checked through RecyclerView adapters and
 * views, and the Compose catalog through semantics nodes read from each ViewRootForTest.
 */
package ru.melvilor.dmbonus.uidemo

import android.os.SystemClock
import android.view.MotionEvent
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import org.robolectric.Shadows.shadowOf
import ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuFragment
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState
import ru.melvilor.dmbonus.uidemo.compose.UiDemoCatalogFragment
import ru.melvilor.dmbonus.uidemo.compose.UiDemoScreen
import ru.melvilor.dmbonus.uidemo.generated.UiDemoComponents
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uidemo.compose.ComponentType
import ru.melvilor.dmbonus.uidemo.compose.OtherUiDemoScreen
import ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheet
import ru.melvilor.dmbonus.uidemo.delegate.ViewModifierDelegate
import ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheetDialog
import ru.melvilor.dmbonus.uidemo.nav.UiDemoNavigator
import ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestFragment
import ru.melvilor.dmbonus.uidemo.ui.modifier.UiDemoViewModifierItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.zoo.R

/** The UI demo's screens, each opened by the demo's navigator as its catalog opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class UiDemoTest {

    /**
     * Each ComponentType is opened by its name with no back press in between, so earlier
     * OtherUiDemoScreens stay in the fragment list and last() picks the newest.
     */
    @Test
    fun otherDemosOpenTheirScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        // The cast to AppComponentImpl reaches the component's providers; navigationHostProvider
        // gives the host that UiDemoNavigator and the global actions drive.
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        // Expected text per type: getValue throws for any ComponentType entry missing from this
        // map, so every entry the loop visits must have a text here.
        val shown = mapOf(ComponentType.ColorPalette to "Категории", ComponentType.ColorFilter to "ColorFilter")
        ComponentType.entries.forEach { type ->
            UiDemoNavigator(component.navigationHostProvider.get()).openOtherDemo(type.name)
            StartApp.settle(500)
            val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<OtherUiDemoScreen>().last()
            // texts(screen) gathers the Text of every semantics node in the screen's Compose
            // content, so the expected string may sit in any node; the type's name is the failure
            // message.
            assertTrue(type.name, shown.getValue(type) in texts(screen))
        }
    }

    @Test
    fun iconsTestSheetListsTheKitsIcons() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        // The icons test screen is reached by a global action with no arguments, not through the
        // navigator.
        component.navigationHostProvider.get().navigate(R.id.action_global_uikit_icons_test_fragment, null)
        StartApp.settle(1000)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UikitIconsTestFragment>().single()
        // single() also requires the sheet to hold exactly one RecyclerView; the test passes for
        // any non-empty icon list.
        val list = views(sheet.requireView()).filterIsInstance<RecyclerView>().single()
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun demoDialogsShowTheirHeaderAndProducts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        // Ten positional flags, only the eighth true; the header texts and the four products
        // asserted below are what this combination shows.
        UiDemoNavigator(component.navigationHostProvider.get())
            .openDefaultDialog(false, false, false, false, false, false, false, true, false, false)
        StartApp.settle(1000)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoBottomSheet>().single()
        val shown = views(sheet.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        // The full list of shown texts is the failure message, so a miss prints what the sheet did
        // show.
        assertTrue(shown.toString(), shown.containsAll(listOf("Default_title", "Default_caption")))
        assertEquals(4, views(sheet.requireView()).filterIsInstance<RecyclerView>().single().adapter!!.itemCount)

        // A second sheet, of another class, is opened on top; single() finds only the
        // UiDemoBottomSheetDialog.
        UiDemoNavigator(component.navigationHostProvider.get()).openBottomContainerDialog(false)
        StartApp.settle(1000)
        val withButton = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoBottomSheetDialog>().single()
        // three copies of the sample products, then the bottom container's button
        assertEquals(13, views(withButton.requireView()).filterIsInstance<RecyclerView>().single().adapter!!.itemCount)
    }

    @Test
    fun viewDemoListsItsDelegatesAndOpensOne() {
        val screen = openViewDemo().second
        // isShown drops texts inside hidden views, so only the visible headers list is searched.
        val shown = views(screen.requireView()).filterIsInstance<TextView>().filter { it.isShown }
        assertTrue(shown.map { it.text.toString() }.toString(), shown.any { it.text == "Элементы" })
        (shown.first { it.text.startsWith("AppbarV2Item") }.parent as View).performClick()
        // Settles until the first shown list is no longer the headers list, meaning the preview
        // has taken its place.
        StartApp.settleUntil { views(screen.requireView()).filterIsInstance<RecyclerView>().first { it.isShown }.id != R.id.ui_demo_headers_list }
        val preview = views(screen.requireView()).filterIsInstance<RecyclerView>().first { it.isShown }
        // the preview's title and the app bar, on the background colour the app bar's demo sets
        assertEquals(2, preview.adapter!!.itemCount)
        // Only the drawable's type is checked, not its colour.
        assertTrue(preview.background is android.graphics.drawable.ColorDrawable)
    }

    @Test
    fun viewDemoOpensTheDelegatesAToE() {
        val (activity, screen) = openViewDemo()
        // the cumulative discount's indicator loops its animation: frames only as settle moves the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // Each name is typed into the first shown EditText, the search field, and the first shown
        // plain TextView starting with that name is opened; a prefix match allows a version suffix
        // after the name.
        listOf("Animated Webp", "BadgeItem", "BannerSimpleItem", "ButtonItem", "ButtonIconItem", "ButtonNarrowItem", "ButtonPayingItem", "CheckBoxItem", "CounterItem", "CumulativeDiscountItem", "DropDownItem",
            "ProgressBarCircle", "DemoBottomSheetDialog", "Color Palette", "AppBarItem").forEach { name ->
            views(screen.requireView()).filterIsInstance<android.widget.EditText>().first { it.isShown }.setText(name)
            StartApp.settle(300)
            val entry = views(screen.requireView()).filterIsInstance<TextView>().first { it.isShown && it !is android.widget.EditText && it.text.startsWith(name) }
            (entry.parent as View).performClick()
            StartApp.settle(300)
            // the preview's title and the delegate's item; the demo sheets' entry has no preview but its 13 sheet buttons
            val (preview, controls) = views(screen.requireView()).filterIsInstance<RecyclerView>().filter { it.isShown }.map { it.adapter!!.itemCount }
            if (name == "DemoBottomSheetDialog") assertEquals(14, controls)
            // the palette: title, category tags and the 11 semantic groups, drawn by the demo's own token views
            else if (name == "Color Palette") assertTrue(controls == 13 && views(screen.requireView()).any { it is ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItemView && it.isShown }) else assertEquals(name, 2, preview)
            if (name == "AppBarItem") assertTrue(views(screen.requireView()).any { it is ru.melvilor.dmbonus.uikit.appbar.AppBarItemView && it.isShown })
            if (name == "CounterItem") {
                // the plus button loads for a second, then the count goes from 1 to 2
                screen.requireView().findViewById<View>(ru.melvilor.dmbonus.uikit.R.id.uikit_counter_item_view_plus).performClick()
                val count = { screen.requireView().findViewById<TextView>(ru.melvilor.dmbonus.uikit.R.id.uikit_counter_item_view_text).text.toString() }
                // At most 20 settles of 200 ms, skipped once the text reads "2"; if the count has
                // not changed within that bound the assertion below fails.
                repeat(20) { if (count() != "2") StartApp.settle(200) }
                assertEquals("2", count())
            }
            // Back returns to the headers list, so the next name's search field is shown again.
            activity.onBackPressedDispatcher.onBackPressed()
            StartApp.settle(300)
        }
    }

    @Test
    fun viewDemoOpensEachOfTheFtoZDelegates() {
        val (activity, screen) = openViewDemo()
        // The F to Z entries are not searched but found in the adapter's items and scrolled to.
        listOf("ImageLoadingItem", "LoadingErrorItem", "TabList", "SwitchItem", "RatingItem", "ReceivingControlItemV2", "TextListItem", "SelectItem", "LabelDiscountItem", "GalleryCounterItem", "RadioImageItem", "FaqItem", "SegmentedControlItem", "SegmentedControlItemV2", "ViewModifier", "RadioBoxItem", "LabelItemV2", "PromoCodeItem", "PromoCodesItem", "RadioItem", "TagItem", "TextFieldCodeItem", "PinItem", "ProductItem", "ProductFeedbackItem",
            "Demo Image Disabled", "LabelItem", "LoadingItem", "ModalHeaderItem", "NotificationItem", "Tooltip", "BoardingTooltipItem").forEach { name ->
            val list = views(screen.requireView()).filterIsInstance<RecyclerView>().first { it.isShown }
            // an entry is the element's class name and its kit version, or the demo's own name
            val entry = Regex(Regex.escape(name) + "( [\\d.]*)?")
            // The entry is looked up among the adapter's states, because rows off screen have no
            // view yet; with no match the index is -1 and the view lookup below throws.
            val at = (list.adapter as RecyclerAdapter).items.indexOfFirst { (it as? DmTextItem.State)?.text?.toString()?.matches(entry) == true }
            list.scrollToPosition(at)
            StartApp.settle(200)
            (views(list).filterIsInstance<TextView>().first { it.text.toString().matches(entry) }.parent as View).performClick()
            StartApp.settle(300)
            // the preview: its title and the delegate's item
            val preview = views(screen.requireView()).filterIsInstance<RecyclerView>().first { it.isShown }
            // Two items per entry, with the name as the failure message.
            assertEquals(name, 2, preview.adapter!!.itemCount)
            // BoardingTooltipItem comes last and is left open: the tooltip environment below is
            // driven from its preview.
            if (name != "BoardingTooltipItem") activity.onBackPressedDispatcher.onBackPressed()
            StartApp.settle(200)
        }
        // the tooltip's test environment: its anchor button opens the onboarding tooltip over the screen
        clickLast(screen, "Создать Тестовую среду")
        // clickLast searches the last shown list, so this finds the button the previous click
        // added.
        clickLast(screen, "\u041a\u043b\u0438\u043a\u043d\u0438!")
        screen.requireView().viewTreeObserver.dispatchOnPreDraw() // the popup waits for the anchor's next draw
        StartApp.settle(300)
        // The shadow application's latestPopupWindow is the most recent PopupWindow shown, here
        // the onboarding tooltip.
        val popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing && views(popup.contentView).any { it is TextView && it.text.contains("Добавьте своего") })
    }

    @Test
    fun viewModifiersHeightChoiceSetsThePreviewsHeight() {
        val screen = openViewDemo().second
        openDelegate(screen, "ViewModifier")
        // The first shown list is the preview and the second the modifier's controls.
        val (preview, controls) = views(screen.requireView()).filterIsInstance<RecyclerView>().filter { it.isShown }
        // the first group is the height's: its "small" is 100 dp, the width stays wrapped
        views(controls).filterIsInstance<RadioItemView>().first { "small" in StartApp.texts(it) }.performClick()
        StartApp.settle(300)
        // Position 1 is the delegate's item, after the title at 0; the holder is null unless that
        // row is laid out, and !! then throws.
        val shown = (preview.findViewHolderForAdapterPosition(1)!!.itemView as UiDemoViewModifierItemView).layoutParams
        assertEquals(ViewModifierDelegate.HeightMode.Small.value.value, shown.height)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, shown.width)
    }

    @Test
    fun promoCodesDemoDrawsNoDividerUnderItsLastCode() {
        val screen = openViewDemo().second
        openDelegate(screen, "PromoCodesItem")
        val (preview, controls) = views(screen.requireView()).filterIsInstance<RecyclerView>().filter { it.isShown }
        // one code: the only entry of the field's list is its last
        views(controls).filterIsInstance<RadioItemView>().first { "1" in StartApp.texts(it) }.performClick()
        StartApp.settle(500)
        // single() also requires exactly one CategoryItemView in the preview once "1" is chosen.
        val code = views(preview).filterIsInstance<CategoryItemView>().single()
        // The divider is looked up inside the code's own view.
        assertFalse(code.findViewById<View>(ru.melvilor.dmbonus.uikit.R.id.uikit_list_item_view_divider).isVisible)
    }

    /** The app started, the view demo opened by the demo's navigator: the activity and the demo's screen. */
    private fun openViewDemo(): Pair<MainActivity, UiDemoFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        UiDemoNavigator(component.navigationHostProvider.get()).openUiDemo()
        StartApp.settle(1000)
        // single() requires exactly one UiDemoFragment in the flattened fragment list.
        return activity to fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoFragment>().single()
    }

    /** The view demo's entry [name] (its class name and kit version, or the demo's own name), found by the search field and opened. */
    private fun openDelegate(screen: UiDemoFragment, name: String) {
        // The first shown EditText is the demo's search field; typing filters the headers list
        // before the match.
        views(screen.requireView()).filterIsInstance<android.widget.EditText>().first { it.isShown }.setText(name)
        StartApp.settle(300)
        val entry = Regex(Regex.escape(name) + "( [\\d.]*)?")
        (views(screen.requireView()).filterIsInstance<TextView>().first { it.isShown && it !is android.widget.EditText && it.text.toString().matches(entry) }.parent as View).performClick()
        StartApp.settle(300)
    }

    /**
     * Scrolls the last shown list to its end, then taps the last ButtonItemView there that holds a
     * TextView reading text, through a DOWN and UP pair on its first child.
     */
    private fun clickLast(screen: Fragment, text: String) {
        val list = views(screen.requireView()).filterIsInstance<RecyclerView>().last { it.isShown }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartApp.settle(200)
        // a ButtonItemView takes its click from a touch on its background
        val background = views(list).filterIsInstance<ButtonItemView>().last { button -> views(button).any { it is TextView && it.text == text } }.getChildAt(0)
        val now = SystemClock.uptimeMillis()
        // Both events share one timestamp and the point (1, 1), inside the background's bounds; no
        // MOVE or CANCEL in between.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { background.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 1f, 1f, 0)) }
        StartApp.settle(600)
    }

    @Test
    fun catalogFromTheDebugMenuOpensEachComponentDemo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        component.navigationHostProvider.get().navigate(R.id.action_global_debug_menu, bundleOf("IS_LIGHT_DEBUG_MENU" to false))
        StartApp.settle(1000)
        val menu = fragments(activity.supportFragmentManager.fragments).filterIsInstance<DebugMenuFragment>().single()
        // the menu's "Показать UI демо Compose" item, clicked
        (menu.viewModel.states.value.single { it.id == "open_ui_demo_compose" } as DebugSettingsItemState.Text).click()
        // The debug menu item's click opens the Compose catalog; the single() below requires it to
        // exist just once.
        StartApp.settle(500)
        val catalog = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoCatalogFragment>().single()
        // the FAQ item's loading shimmer and the loading indicator animate without end: frames only as the clock is moved
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // The catalog's scrollable node is scrolled to each key's index in UiDemoComponents.demos,
        // so the code counts on the catalog listing its items in the map's key order.
        UiDemoComponents.demos.keys.forEachIndexed { index, key ->
            nodes(catalog).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
            // A bounded 100 ms lets the scroll and recomposition land before the item's node is
            // searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The item node is the one whose only text equals the key and which has an OnClick
            // action; click invokes that action directly, with no touch.
            click(nodes(catalog).first { texts(it) == listOf(key) && it.config.getOrNull(SemanticsActions.OnClick) != null })
            // a bounded wait: some demos animate without end (the FAQ item's loading shimmer), so the looper is never idle
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // last() takes the newest UiDemoScreen, the one this click opened.
            val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoScreen>().last()
            // each demo shows its preview's bars over the component and its controls
            assertTrue(key, "Превью" in texts(screen))
            // Back pops the demo, so the catalog is shown for the next index.
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Each ViewRootForTest in the fragment's view tree is a Compose root; all of its semantics
     * nodes, in the merged tree, are collected into one list.
     */
    private fun nodes(fragment: Fragment): List<SemanticsNode> =
        views(fragment.requireView()).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /**
     * A node without a Text property gives an empty list, not null.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Runs the node's OnClick lambda; !! throws if the action has none.
     */
    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Every text of every node in the fragment, in tree order.
     */
    private fun texts(fragment: Fragment): List<String> = nodes(fragment).flatMap { texts(it) }
}
