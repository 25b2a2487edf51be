/*
 * A Robolectric test that signs in, delivers the rating link to the running activity and finds the
 * UserRatingFragment sheet. It then rebuilds the expected sentences from the app's own string
 * resources and number formatter, with 80 and 1990 against 5000, and checks that the sheet's texts
 * end with them.
 */
package ru.melvilor.dmbonus.cabinet

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** A signed-in user's link /profile/rating opens the rating sheet over the profile, with the rating the stand-in computed
 * from the user's orders: one order completed (1990), none cancelled, against the seed's thresholds 80% and 5000. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class UserRatingTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun ratingLinkShowsTheRatingComputedFromTheOrders() {
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/rating"))
        // Two seconds lets the sheet load the rating from the backend.
        StartApp.settle(2000)

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UserRatingFragment>().single()
        val texts = StartApp.texts(sheet.requireView())
        // The rate sentence is filled with "80", the completion threshold, as a string.
        val rate = activity.getString(R.string.cabinet_user_rating_purchase_rate_complete, "80")
        // Amounts go through the same thousands formatter and price format as the app, so 5000 is
        // compared in the app's own format.
        val price = { amount: Int -> activity.getString(R.string.price_format, NumberFormatter.formatThousands(amount)) }
        // The total form marked incomplete is expected: the 1990 spent is below the 5000
        // threshold.
        val total = activity.getString(R.string.cabinet_user_rating_total_purchase_incomplete, price(1990), price(5000))
        // endsWith allows each sentence to be preceded by other text within the same text element.
        assertTrue(texts.toString(), texts.any { it.endsWith(rate) } && texts.any { it.endsWith(total) })
    }
}
