/*
 * Handles taps from the feedback buttons. Each of its six handlers first sends an analytics event
 * for its channel and then asks the Navigator to open a fixed URL, with the Application as
 * context. Because the event is sent first, it is recorded even if the navigation call fails.
 */
package ru.melvilor.dmbonus.presentation.feedback.old

import android.app.Application
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.Analytics.AnalyticsEvent

class OldFeedbackViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val analytics: Analytics,
) : BaseViewModel(), FeedbackScreen.FeedbackNavigation {

    override fun openVk() {
        analytics.sendEvent(AnalyticsEvent.VKontakte)
        nav.openUrl("https://vk.com/im?sel=-10000000", app)
    }

    override fun openFb() {
        analytics.sendEvent(AnalyticsEvent.Facebook)
        nav.openUrl("https://www.messenger.com/t/examplestore", app)
    }

    override fun openViber() {
        analytics.sendEvent(AnalyticsEvent.Viber)
        nav.openUrl("viber://pa?chatURI=examplestore_bot", app)
    }

    override fun openWhatsApp() {
        analytics.sendEvent(AnalyticsEvent.WhatsApp)
        nav.openUrl("https://api.whatsapp.com/send?phone=70000000000&text=&source=&data=", app)
    }

    override fun openSite() {
        analytics.sendEvent(AnalyticsEvent.WebSite)
        nav.openUrl("https://www.store.example/feedback/", app)
    }

    override fun openEmail() {
        analytics.sendEvent(AnalyticsEvent.Email)
        // FeedbackScreen splits this same address string to build the email button's title, so the
        // two must change together.
        nav.openUrl("mailto:shop@store.example", app)
    }
}
