/*
 * Each FeedbackActions method first sends an analytics contact event and then asks the navigator
 * to open a fixed URI. The URI may be a mailto address, a web page or an app scheme. The fragment
 * does not call these methods directly; it passes this view model to the factory, which wires them
 * to the buttons.
 */
package ru.melvilor.dmbonus.legacy.presentation.feedback.old

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.Navigator

class OldFeedbackViewModel(
    val nav: Navigator,
    val analytics: Analytics,
    val buildConfigProvider: BuildConfigProvider
) : BaseViewModel(), FeedbackButtonsFactory.FeedbackActions {

    /**
     * The event goes out before nav.open, so it is logged even if opening the address then fails.
     */
    override fun sendEmail() {
        analytics.sendEvent(Analytics.ContactType.Email)
        nav.open("mailto:shop@store.example")
    }

    override fun openVk() {
        analytics.sendEvent(Analytics.ContactType.VKontakte)
        nav.open("https://vk.ru/im?sel=-100000000")
    }

    override fun openWhatsApp() {
        analytics.sendEvent(Analytics.ContactType.WhatsApp)
        nav.open("https://api.whatsapp.com/send?phone=70000000000&text=&source=&data=")
    }

    override fun openViber() {
        analytics.sendEvent(Analytics.ContactType.Viber)
        nav.open("viber://pa?chatURI=shop_bot")
    }

    override fun openWebSite() {
        analytics.sendEvent(Analytics.ContactType.WebSite)
        nav.open("https://shop.example/feedback/")
    }

    override fun openFacebook() {
        analytics.sendEvent(Analytics.ContactType.Facebook)
        nav.open("https://www.messenger.com/t/shop")
    }

}
