package ru.melvilor.dmbonus.uidemo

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
import androidx.core.os.bundleOf
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uidemo.compose.ComponentType
import ru.melvilor.dmbonus.uidemo.compose.OtherUiDemoScreen
import ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheet
import ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheetDialog
import ru.melvilor.dmbonus.uidemo.nav.UiDemoNavigator
import ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestFragment
import ru.melvilor.dmbonus.zoo.R

/** The UI demo's screens, each opened by the demo's navigator as its catalog opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class UiDemoTest {

    @Test
    fun otherDemosOpenTheirScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        val shown = mapOf(ComponentType.ColorPalette to "Категории", ComponentType.ColorFilter to "ColorFilter")
        ComponentType.entries.forEach { type ->
            UiDemoNavigator(component.navigationHostProvider.get()).openOtherDemo(type.name)
            StartApp.settle(500)
            val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<OtherUiDemoScreen>().last()
            assertTrue(type.name, shown.getValue(type) in texts(screen))
        }
    }

    @Test
    fun iconsTestSheetListsTheKitsIcons() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        component.navigationHostProvider.get().navigate(R.id.action_global_uikit_icons_test_fragment, null)
        StartApp.settle(1000)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UikitIconsTestFragment>().single()
        val list = views(sheet.requireView()).filterIsInstance<RecyclerView>().single()
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun demoDialogsShowTheirHeaderAndProducts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        UiDemoNavigator(component.navigationHostProvider.get())
            .openDefaultDialog(false, false, false, false, false, false, false, true, false, false)
        StartApp.settle(1000)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoBottomSheet>().single()
        val shown = views(sheet.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Default_title", "Default_caption")))
        assertEquals(4, views(sheet.requireView()).filterIsInstance<RecyclerView>().single().adapter!!.itemCount)

        UiDemoNavigator(component.navigationHostProvider.get()).openBottomContainerDialog(false)
        StartApp.settle(1000)
        val withButton = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoBottomSheetDialog>().single()
        // three copies of the sample products, then the bottom container's button
        assertEquals(13, views(withButton.requireView()).filterIsInstance<RecyclerView>().single().adapter!!.itemCount)
    }

    @Test
    fun viewDemoListsItsDelegatesAndOpensOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        UiDemoNavigator(component.navigationHostProvider.get()).openUiDemo()
        StartApp.settle(1000)
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoFragment>().single()
        val shown = views(screen.requireView()).filterIsInstance<TextView>().filter { it.isShown }
        assertTrue(shown.map { it.text.toString() }.toString(), shown.any { it.text == "Элементы" })
        (shown.first { it.text.startsWith("AppbarV2Item") }.parent as View).performClick()
        StartApp.settle(500)
        val preview = views(screen.requireView()).filterIsInstance<RecyclerView>().first { it.isShown }
        // the preview's title and the app bar, on the background colour the app bar's demo sets
        assertEquals(2, preview.adapter!!.itemCount)
        assertTrue(preview.background is android.graphics.drawable.ColorDrawable)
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
        StartApp.settle(500)
        val catalog = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoCatalogFragment>().single()
        UiDemoComponents.demos.keys.forEachIndexed { index, key ->
            // these demos animate without end (the FAQ item starts loading, its shimmer), which the paused looper never gets past
            if (key in listOf("FaqItem 1.3", "LoadingIndicator 1.2")) return@forEachIndexed
            nodes(catalog).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            click(nodes(catalog).first { texts(it) == listOf(key) && it.config.getOrNull(SemanticsActions.OnClick) != null })
            // a bounded wait: some demos animate without end (the FAQ item's loading shimmer), so the looper is never idle
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UiDemoScreen>().last()
            // each demo shows its preview's bars over the component and its controls
            assertTrue(key, "Превью" in texts(screen))
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun nodes(fragment: Fragment): List<SemanticsNode> =
        views(fragment.requireView()).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    private fun texts(fragment: Fragment): List<String> = nodes(fragment).flatMap { texts(it) }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
