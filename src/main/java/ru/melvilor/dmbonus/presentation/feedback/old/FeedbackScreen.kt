/*
 * Builds a fixed list of six feedback buttons: four vertical ones, then two horizontal ones of
 * SITE type. Titles come from string resources. Each action is a bound reference to a
 * FeedbackNavigation method, so the caller decides what a tap does. The grid fragments index this
 * order when they choose span sizes.
 */
package ru.melvilor.dmbonus.presentation.feedback.old

import android.content.Context
import android.net.Uri
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton
import urls.FeedbackUrls

object FeedbackScreen {
    /**
     * Returns a new list on each call, so each fragment calls it once and reuses the result for
     * both layout and binding.
     */
    fun getFeedbackScreen(navigation: FeedbackNavigation, context: Context): List<FeedbackButton.State> {
        val buttons = mutableListOf<FeedbackButton.State>()

        val vk = FeedbackButton.VerticalState(
            id = "vk",
            title = context.getString(R.string.feedback_vk),
            image = R.drawable.ic_vkontante,
            action = navigation::openVk
        )
        val fb = FeedbackButton.VerticalState(
            id = "fb",
            title = context.getString(R.string.feedback_fb),
            image = R.drawable.ic_facebook,
            action = navigation::openFb
        )
        val viber = FeedbackButton.VerticalState(
            id = "viber",
            title = context.getString(R.string.feedback_viber),
            image = R.drawable.ic_viber,
            action = navigation::openViber
        )
        val whatsapp = FeedbackButton.VerticalState(
            id = "whatsapp",
            title = context.getString(R.string.feedback_whatsapp),
            image = R.drawable.ic_whatsapp,
            action = navigation::openWhatsApp
        )

        val site = FeedbackButton.HorizontalState(
            id = "web",
            title = context.getString(R.string.feedback_web, Uri.parse(FeedbackUrls.SITE_URL).host),
            image = R.drawable.ic_web,
            action = navigation::openSite,
            type = FeedbackButton.Type.SITE,
        )
        val email = FeedbackButton.HorizontalState(
            id = "email",
            title = context.getString(
                R.string.feedback_email,
                "mailto:shop@store.example".split(":")[1]
            ),
            image = R.drawable.ic_mail,
            action = navigation::openEmail,
            type = FeedbackButton.Type.SITE,
        )

        buttons.add(vk)
        buttons.add(fb)
        buttons.add(viber)
        buttons.add(whatsapp)
        buttons.add(site)
        buttons.add(email)

        return buttons
    }

    /**
     * Implemented by OldFeedbackViewModel, with one method for each button's action.
     */
    interface FeedbackNavigation {
        fun openVk()
        fun openFb()
        fun openViber()
        fun openWhatsApp()
        fun openSite()
        fun openEmail()
    }
}
