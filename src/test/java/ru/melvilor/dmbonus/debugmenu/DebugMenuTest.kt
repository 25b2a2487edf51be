/*
 * Runs the real app under Robolectric with HostApp and its generated component, and checks what
 * each debug menu item changes. Compose screens are driven through semantics nodes: nodes gathers
 * them from a fragment's views; click, search and scrollTo invoke their OnClick, SetText and
 * ScrollToIndex actions. StartApp.settle lets time and posted work run after each step. A security
 * manager set before each test turns System.exit into a recorded status plus an exception. restart
 * then rebuilds the component, so stored settings are read anew. The activity field must be set
 * before fragments are looked up.
 */
package ru.melvilor.dmbonus.debugmenu

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.security.Permission
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import androidx.preference.SwitchPreferenceCompat
import ru.melvilor.dmbonus.presentation.preferences.DmPreferenceActivity
import ru.melvilor.dmbonus.presentation.preferences.DmPreferenceFragment
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.appinfo.nav.AppInfoNavigator
import ru.melvilor.dmbonus.appinfo.presentation.AppInfoScreen
import ru.melvilor.dmbonus.debugmenu.api.model.FeatureFlagDataModel
import ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator
import ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuFragment
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.SigmaChooserFragment
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.SigmaDataDetailsFragment
import ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings.SnowplowSettingsBottomSheet
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState
import ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.FeatureFlagEditDialogFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureFragment
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.GoldenFeatureFragment as ViewStateFragment
import ru.melvilor.dmbonus.goldenfeature.feature.nav.GoldenFeatureNavigator
import ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.WifiSettingsScreen
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.utils.AppEnvironment
import stubs.backend.StoreBackend

/**
 * The debug menu, opened as a tester opens it: seven taps on app info's logo show its icon (app info itself is
 * opened through its navigator, as nothing built opens it). A debug build's menu (the app debuggable) holds the
 * server choice: the server chosen there takes the app's calls after the restart the menu makes; a flag switched
 * there is what the app reads after it; its Snowplow, experiments and UI state demo items open their screens. The menu's flag editor (its long click)
 * stores the value saved in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class DebugMenuTest {

    @Test
    fun chosenServerTakesTheAppsCallsAfterTheRestart() {
        // A second server whose recorded calls show where the app sends requests after the switch.
        // finally stops it even when an assertion fails.
        val other = StoreBackend().start()
        try {
            val menu = openMenu()
            // The local server's address, as a tester sets it, then the local server chosen in the menu.
            component().preferencesProvider.get().localServerAddress = other.url
            // openMenu marked the app debuggable, and the menu shows its Сервер item.
            assertTrue(nodes(menu).any { texts(it).firstOrNull() == "Сервер" })
            // The choice its dropdown makes (the dropdown's window animates for ever under Robolectric, so its item is
            // taken from the menu's state rather than clicked).
            menu.viewModel.states.value.filterIsInstance<DebugSettingsItemState.DropDown>().single { it.key == "server" }
                .items.single { it.key == AppEnvironment.LOCALHOST.value }.run { action(key) }
            // Gives the chosen action time to ask for the restart. The exit it makes is caught by
            // keepTheJvm's security manager, and its status lands in exits.
            StartApp.settle(1000)
            assertTrue(exits.isNotEmpty())

            // After the restart, the app's start-up requests must reach other, the address set
            // above. calls is printed if the list is empty.
            restart()
            assertTrue(other.calls.toString(), other.calls.isNotEmpty())
        } finally {
            other.stop()
        }
    }

    @Test
    fun snowplowItemOpensItsSettingsSheet() {
        val menu = openMenu()
        // The search narrows the menu so the Snowplow item's node can be found. The click then
        // takes the first node whose first text matches.
        search(menu, "Изменить настройки Snowplow")
        click(nodes(menu).first { texts(it).firstOrNull() == "Изменить настройки Snowplow" })
        StartApp.settle(500)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SnowplowSettingsBottomSheet>().single()
        val shown = nodes(sheet).flatMap(::texts)
        // The sheet's texts are printed if the tracker host is missing.
        assertTrue(shown.toString(), "tracker-main.example" in shown)
    }

    @Test
    fun experimentsItemOpensTheAbDataChooserAndItsDetails() {
        val menu = openMenu()
        // The item scrolled to (a search would leave a filled field, whose focus the next screen's opening upsets).
        val index = menu.viewModel.states.value.indexOfFirst { it.id == "open_sigma_unleash_settings" }
        nodes(menu).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        StartApp.settle(300)
        click(nodes(menu).first { texts(it).firstOrNull() == "Эксперименты" })
        StartApp.settle(500)
        val chooser = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SigmaChooserFragment>().single()
        assertTrue(nodes(chooser).flatMap(::texts).containsAll(listOf("Sigma Feature Flags", "Unleash Feature Flags")))
        // an entry opens the detail screen: the flags of that source (as Unleash answered them) with their values
        component().remoteFeatureFlagRepositoryProvider.get().unleashRemoteConfig.remoteValues =
            mapOf(FeatureFlag.AllowSetCanary to FlagValue.BooleanValue(true, FlagValue.Source.REMOTE))
        // && binds tighter than ||. A node with the text itself matches as it is, while a parent
        // matches through a child's text only if it has OnClick.
        click(nodes(chooser).first { "Unleash Feature Flags" in texts(it) || it.children.any { c -> "Unleash Feature Flags" in texts(c) } && it.config.getOrNull(SemanticsActions.OnClick) != null })
        StartApp.settle(500)
        val details = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SigmaDataDetailsFragment>().single()
        val shown = nodes(details).flatMap(::texts)
        // All three must hold: the hint about enabled flags, the flag's key and its value line.
        assertTrue(shown.toString(), shown.any { "Отображаются только включенные флаги" in it } &&
            FeatureFlag.AllowSetCanary.key in shown && "Значение: true" in shown)
    }

    @Test
    fun uiStateDemoItemOpensTheGoldenFeatureList() {
        val menu = openMenu()
        val index = menu.viewModel.states.value.indexOfFirst { it.id == "ui_state_demo" }
        nodes(menu).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        StartApp.settle(300)
        click(nodes(menu).first { texts(it).firstOrNull() == "UI state demo" })
        StartApp.settle(3500) // the sample's source answers after 3 s
        // This is the uistate package's GoldenFeatureFragment; the viewstate one is imported as
        // ViewStateFragment.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<GoldenFeatureFragment>().single()
        // The title is looked for among plain Views through views, not through semantics nodes,
        // since this screen is built from TextView and RecyclerView.
        assertTrue(views(screen.requireView()).filterIsInstance<TextView>().any { it.text.toString() == "Золотая функция" })
        // the first page: the source's 40 items (0..39)
        assertEquals(40, views(screen.requireView()).filterIsInstance<RecyclerView>().single().adapter!!.itemCount)
    }

    @Test
    fun storeWifiItemSavesTheNetwork() {
        val menu = openMenu()
        scrollTo(menu, "store_wifi_settings_id")
        click(nodes(menu).first { texts(it).firstOrNull() == "Настройки Wi-Fi сети магазина" })
        StartApp.settle(500)
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WifiSettingsScreen>().single()
        // Clicks the first toggleable node of the Wi-Fi screen before its fields are filled.
        click(nodes(screen).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
        StartApp.settle(300)
        // Fields pair with texts in node order: the first field gets Shop-5G and the second
        // secret123. zip stops at the shorter list, so any further field stays untouched.
        nodes(screen).filter { it.config.getOrNull(SemanticsActions.SetText) != null }.zip(listOf("Shop-5G", "secret123")).forEach { (field, text) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        StartApp.settle(300)
        // The Save node may hold its text itself or in a child, so both are checked, along with
        // OnClick.
        click(nodes(screen).first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && (node.children + node).any { "Save" in texts(it) } })
        StartApp.settle(500)
        val prefs = component().preferencesProvider.get()
        // Joining both stored values lets one assertion show both on failure. A missing key reads
        // as the empty default.
        assertEquals("Shop-5G/secret123", prefs.getString("wifi_ssid", "") + "/" + prefs.getString("wifi_passphrase", ""))
    }

    @Test
    fun viewStateSampleShowsItsBlocks() {
        // No openMenu here: the sample is reached through its navigator, so the activity is set up
        // directly and this test does not mark the app debuggable.
        activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        // Lets the main screen finish starting before the navigator is used.
        StartApp.settle(1000)
        // its place: the navigator's onShown (the UI demo's "Base View State Delegate" entry)
        GoldenFeatureNavigator(component().navigationHostProvider.get()).onShown()
        StartApp.settle(3500) // the sample's source answers after 3 s
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ViewStateFragment>().single()
        val items = (views(screen.requireView()).filterIsInstance<RecyclerView>().single().adapter as RecyclerAdapter).items
        // the header's 3 texts, 5 category chips, the source's 20 items (0..19) and the 2 action buttons
        assertEquals(items.map { it.provideId() }.toString(), 30, items.size)
    }

    @Test
    fun flagSwitchedInTheMenuIsReadAfterTheRestart() {
        val menu = openMenu()
        // Read from the component before the click, so the check holds whichever way the flag
        // starts.
        val before = component().featureFlagProvider.get().isEnabled(FeatureFlag.AllowSetCanary)
        search(menu, FeatureFlag.AllowSetCanary.key)
        // The search uses the flag's key, and the row is then matched by its first text, the
        // flag's name. The click switches the flag.
        click(nodes(menu).first { texts(it).firstOrNull() == FeatureFlag.AllowSetCanary.name })

        restart()
        // component() returns the rebuilt component here, so the value comes from what the switch
        // stored.
        assertEquals(!before, component().featureFlagProvider.get().isEnabled(FeatureFlag.AllowSetCanary))
    }

    @Test
    fun savedValueIsStoredForTheFlag() {
        // The local component and activity shadow the class members. This test opens the edit
        // dialog through DebugMenuNavigator, without openMenu.
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)

        DebugMenuNavigator(component.navigationHostProvider.get()).updateFeatureFlag(
            FeatureFlagDataModel("1", "android_test_banner_text", "Текст баннера", "Привет", "Привет", "", false)
        )
        StartApp.settle()

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<FeatureFlagEditDialogFragment>().single()
        // The same collection as texts, over every node of the dialog.
        val texts = nodes(sheet).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The dialog shows the flag's title and a text holding its current value.
        assertTrue(texts.toString(), "Текст баннера" in texts && texts.any { "Привет" in it })

        // The first editable field gets the new value. settle lets it reach the dialog's state
        // before Save is clicked.
        nodes(sheet).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Пока"))
        StartApp.settle(500)
        // The same Save matching as on the Wi-Fi screen: the text may sit on the node itself or on
        // its children.
        nodes(sheet).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + node.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() })
                    .any { it.text == "Сохранить" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle()

        // The value is stored under the flag's key, and afterwards no edit dialog is still added.
        assertEquals("Пока", component.featureFlagStorageProvider.get().getString("android_test_banner_text"))
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is FeatureFlagEditDialogFragment && it.isAdded })
    }

    /** The debug preferences screen, started over the app's start: the services switch it stores is what the app reads, and it keeps the bonus boxes off. */
    @Test
    fun preferencesScreenStoresTheServicesSwitchAndRefusesBonusBoxesWithIt() {
        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        StartApp.settle(1000)
        val screen = Robolectric.buildActivity(DmPreferenceActivity::class.java).setup().get()
        StartApp.settle(300)
        // The single DmPreferenceFragment the preference activity holds. findPreference with !!
        // fails the test if a key is missing.
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<DmPreferenceFragment>().single()
        // Services are switched on first, so the bonus boxes switch is clicked while services are
        // on.
        fragment.findPreference<SwitchPreferenceCompat>("android_services_enabled")!!.performClick()
        fragment.findPreference<SwitchPreferenceCompat>("bonus_boxes_enabled")!!.performClick()
        StartApp.settle(300)

        val preferences = component().preferencesProvider.get()
        assertTrue(preferences.isServicesEnabled())
        // spFromPM is read with a default of false, so a missing key and a refused switch look the
        // same here. The toast names the conflict.
        assertFalse(preferences.spFromPM.getBoolean("bonus_boxes_enabled", false))
        assertEquals("Нельзя включить одновременно Бонусбоксы и Каталог сервисов", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Exit statuses caught by the security manager from keepTheJvm; each test instance starts with
     * a new, empty list.
     */
    private val exits = mutableListOf<Int>()

    /** The menu of a debug build, opened from app info: seven taps on its logo, then the icon they show. */
    private fun openMenu(): DebugMenuFragment {
        val app = RuntimeEnvironment.getApplication() as HostApp
        // Set before the activity starts, so the app counts as debuggable when the menu is built.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        AppInfoNavigator(component().navigationHostProvider.get()).openAppInfo()
        StartApp.settle(500)
        val info = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AppInfoScreen>().single()
        // Ids of clickable nodes before the taps. The one clickable node new after them is then
        // clicked as the menu icon.
        val before = nodes(info).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { it.id }.toSet()
        // Each tap looks up the node tagged as the logo again.
        repeat(7) { click(nodes(info).first { it.config.getOrNull(SemanticsProperties.TestTag) == "AppInfoScreenTag:LOGO_IMAGE" }) }
        click(nodes(info).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.id !in before })
        StartApp.settle(1000)
        return fragments(activity.supportFragmentManager.fragments).filterIsInstance<DebugMenuFragment>().single()
    }

    /**
     * Set by openMenu or by a test before fragments are looked up. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Looked up on each call, so after restart it gives the newly built component rather than one
     * held from before.
     */
    private fun component() = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl

    /**
     * The restart the menu asks for: its process exit is kept from ending the tests' JVM, and a new process starts
     * (the app's component is built anew, reading the stored settings, and the main screen opens again).
     */
    private fun restart() {
        (RuntimeEnvironment.getApplication() as HostApp).componentManagerImpl.let { manager ->
            manager.javaClass.getDeclaredField("component").apply { isAccessible = true }.set(manager, null)
        }
        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        StartApp.settle()
    }

    @Before
    fun keepTheJvm() {
        // checkPermission allows every permission, so nothing else in the test is refused,
        // including setSecurityManager(null) in releaseTheJvm.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) = Unit
            // Records the status and then throws, so System.exit unwinds its caller instead of
            // ending the JVM.
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("exit($status) in a test")
            }
        })
    }

    /**
     * Removes the manager so later code can exit normally.
     */
    @After
    fun releaseTheJvm() = System.setSecurityManager(null)

    /**
     * indexOfFirst gives the item's place in the view model's states, used as the list index, so
     * states and list rows must share one order. settle lets the scrolled rows compose.
     */
    private fun scrollTo(menu: DebugMenuFragment, id: String) {
        val index = menu.viewModel.states.value.indexOfFirst { it.id == id }
        nodes(menu).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        StartApp.settle(300)
    }

    /**
     * The first node with SetText is taken to be the search field. settle lets the filter apply.
     */
    private fun search(menu: DebugMenuFragment, query: String) {
        nodes(menu).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
        StartApp.settle(500)
    }

    /**
     * config[OnClick] throws if the node has no click action. Idling the main looper runs what the
     * click posted.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Empty for a node without text, so firstOrNull on the result gives null.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Collects semantics nodes from every Compose root in the fragment's view tree. true asks for
     * the merged tree.
     */
    private fun nodes(sheet: Fragment): List<SemanticsNode> =
        views(sheet.requireView()).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
}
