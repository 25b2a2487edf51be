package ru.melvilor.dmbonus.mainpage

import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInfoFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * The home tab as the start opens it: its blocks come from the backend stand-in's seed. A banner marked as an
 * advertisement carries its label, which opens the advertiser's information.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class MainPageTest {

    /** The host with the advertisement information on among the debug menu's local flag values, as a tester sets it. */
    class AdsInfoApp : HostApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.MarkAdvertisementInfoFeature.key, true)
                .commit()
            super.onCreate()
        }
    }

    /** The host with the downtime alerts on among the debug menu's local flag values. */
    class DowntimeAlertApp : HostApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.DowntimeAlertNotificationFeature.key, true)
                .commit()
            super.onCreate()
        }
    }

    /** The stand-in's active downtime alert for the home page of the user's region shows above the home tab once it is pulled to refresh. */
    @Test
    @Config(application = DowntimeAlertApp::class)
    fun homeTabShowsTheDowntimeAlertOfTheRegion() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        // The pull's end, as SwipeRefreshLayout hands it to the page's refresh listener.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.main_page_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StartApp.settle()

        val texts = StartApp.texts(activity.findViewById<View>(R.id.downtime_notification_item_view))
        assertTrue(texts.toString(), "Технические работы" in texts && "Оплата картой временно недоступна" in texts)
    }

    @Test
    fun homeTabShowsTheActiveShortcutsOfTheBackend() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        // Tile titles keep their words together with no-break spaces.
        val texts = StartApp.texts(activity.findViewById<RecyclerView>(R.id.main_page_recycler)).map { it.replace('\u00A0', ' ') }
        assertTrue(texts.toString(), "Для собак" in texts)
        assertFalse(texts.toString(), "Архив" in texts)
    }

    @Test
    @Config(application = AdsInfoApp::class)
    fun bannersAdvertisementLabelOpensTheAdvertisersInformation() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.main_page_recycler)
        val label = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<AdsLabelItemView>().firstOrNull { it.isShown }
        }
        views(label).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        val info = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AdvertisementInfoFragment>().single()
        val texts = StartApp.texts(info.requireView()).joinToString("\n")
        assertTrue(texts, "ООО Хвост" in texts && "7700000001" in texts)
    }
}
