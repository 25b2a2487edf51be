/*
 * Drives the write-review flow of a Robolectric-built MainActivity. Each test signs in, opens the
 * form through a ReviewsNavigatorImpl built from the generated component's providers, and waits
 * for a resumed WriteReviewFragment. It then acts through the fragment's view model or its views.
 * One test rates the product, opens and dismisses the media chooser, types text, taps send, and
 * then reads the backend's review list over HTTP. The other two open the form with other arguments
 * and check that a value picked in a bottom sheet shows in the form's single SelectItemView.
 * CriteriaHostApp stores the criteria flag before the app starts, so only the test configured with
 * it sees criteria.
 */
package ru.melvilor.dmbonus.reviews

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import androidx.preference.PreferenceManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserFragment
import ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl
import ru.melvilor.dmbonus.reviews.presentation.criteria.CriteriaBottomSheetFragment
import ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.WriteReviewBottomSheet
import ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewFragment
import ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetView
import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.uikit.select.SelectItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** The host with the review criteria's flag on among the debug menu's local flag values, as a tester sets it. */
class CriteriaHostApp : HostApp() {
    /**
     * Writes two preference values and then lets the host app start, so the app's setup already
     * finds both values stored.
     */
    override fun onCreate() {
        // commit writes synchronously, unlike apply, so both values are on disk before
        // super.onCreate runs.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.Reviews3Criterias.key, true)
            .commit()
        super.onCreate()
    }
}

/** A signed-in user writes a review from a product's reviews (their write-review action, ReviewsNavigatorImpl.openNewReview), opens the media chooser and sends it; the stand-in then lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class WriteReviewTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own fresh,
     * set-up MainActivity started from StartApp.intent(null).
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun reviewIsSentAndListed() {
        // The user is signed in before the form is opened, so the form starts for a signed-in
        // user.
        signIn(activity)
        val app = activity.application as HostApp
        // The component is cast to AppComponentImpl to reach its providers; the navigator below is
        // built by hand from the exchanger and the navigation host they supply.
        val c = app.generatedComponent() as AppComponentImpl
        // Opens the form for product p-1 with null, false, false as the middle arguments; the size
        // conformity test passes true as the first boolean instead.
        ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()).openNewReview("p-1", null, false, false, "test")
        // Navigation finishes asynchronously, so the test waits until some WriteReviewFragment
        // among the listed fragments is resumed before it looks the form up.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<WriteReviewFragment>().any { it.isResumed } }

        // single with isResumed throws if there is no resumed form or more than one, so a second
        // live form also fails the test here.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WriteReviewFragment>().single { it.isResumed }
        // The rating goes through the view model's click handler rather than the views; 5f is the
        // value saved.
        screen.viewModel.writeReviewClicks.saveRating(5f)
        // A fixed 500 ms settle lets the rating take effect before the media click.
        StartApp.settle(500)
        // "Add media" opens the app's chooser with its options.
        screen.viewModel.writeReviewClicks.addMediaClicked()
        // The chooser lookup runs inside the wait, so it is retried until the chooser is added,
        // its dialog is built, and the dialog's decor view shows the snapshot option's text.
        StartApp.settleUntil { activity.getString(R.string.show_dialog_media_choozer_snapshot) in StartApp.texts(fragments(activity.supportFragmentManager.fragments).filterIsInstance<MediaChooserFragment>().single().requireDialog().window!!.decorView) }
        val chooser = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MediaChooserFragment>().single()
        assertTrue(activity.getString(R.string.show_dialog_media_choozer_snapshot) in StartApp.texts(chooser.requireDialog().window!!.decorView))
        // The chooser is dismissed without a pick, so the review is sent with a rating and text
        // but no media.
        chooser.dismiss()
        // The wait covers both the visible text field and the send button, matched by its label,
        // so neither lookup below meets a view that is not built yet.
        StartApp.settleUntil { views(screen.requireView()).filterIsInstance<EditText>().any { it.isShown } && views(screen.requireView()).filterIsInstance<ButtonItemView>().any { activity.getString(R.string.new_reviews_write_send_review) in StartApp.texts(it) } }
        // first with isShown skips hidden EditTexts and types into the first visible one.
        views(screen.requireView()).filterIsInstance<EditText>().first { it.isShown }.setText("Крепкие детали")
        tap(views(screen.requireView()).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.new_reviews_write_send_review) in StartApp.texts(it) })
        // 5000 ms leaves time for the send request and for the move to the success screen before
        // the backend is queried.
        StartApp.settle(5000)

        // The list is read straight from the backend's HTTP endpoint, filtered by product id p-1,
        // so the check covers what the server stored rather than what a screen shows.
        val listed = OkHttpClient().newCall(Request.Builder().url("${app.backend.url}/v2/reviews/new?filter=product.id:p-1").build())
            .execute().use { it.body!!.string() }
        // The whole response body is the failure message, so a miss prints what was actually
        // listed.
        assertTrue(listed, "Крепкие детали" in listed)
        // The sent review opens the success screen; with no other bought goods to rate it offers "Done".
        val sent = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SuccessfullySentReviewFragment>().single { it.isResumed }
        // The success screen's texts are the failure message, so a wrong button label shows up in
        // the output.
        assertTrue(StartApp.texts(sent.requireView()).toString(), activity.getString(R.string.successfully_sent_review_button_text) in StartApp.texts(sent.requireView()))
    }

    /** The size conformity field of a review of the store's own goods opens the write-review sheet; the value picked there shows in the field. */
    @Test
    fun sizeConformityIsPickedInItsSheet() {
        signIn(activity)
        val c = (activity.application as HostApp).generatedComponent() as AppComponentImpl
        // The first boolean is true here, unlike in the first test; with it the form shows the
        // single select field that this test opens.
        ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()).openNewReview("p-1", null, true, false, "test")
        // Waits until the form's single SelectItemView holds a view with a click listener, so the
        // click below has a target; single fails if the form shows no select field or several.
        StartApp.settleUntil { views(views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<WriteReviewFragment>().single { it.isResumed }.requireView()).filterIsInstance<SelectItemView>().single()).any { it.hasOnClickListeners() } }
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WriteReviewFragment>().single { it.isResumed }
        // The field is looked up again on each call rather than held, so the final check reads the
        // view present at that moment.
        fun field() = views(screen.requireView()).filterIsInstance<SelectItemView>().single()

        // The click goes to the first view inside the field that has a listener, not to the
        // SelectItemView itself.
        views(field()).first { it.hasOnClickListeners() }.performClick()
        StartApp.passTapDebounce()
        // The sheet is a dialog fragment, so its rows are searched in the dialog window's decor
        // view until one shows the exact option's text.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<WriteReviewBottomSheet>().single().requireDialog().window!!.decorView).filterIsInstance<ReviewBottomSheetView>().any { activity.getString(R.string.new_review_exact) in StartApp.texts(it) } }
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WriteReviewBottomSheet>().single()
        val rows = views(sheet.requireDialog().window!!.decorView).filterIsInstance<ReviewBottomSheetView>()
        val exact = activity.getString(R.string.new_review_exact)
        // Exactly five option rows are expected; a change in the number of options fails here.
        assertEquals(5, rows.size)
        rows.single { exact in StartApp.texts(it) }.performClick()
        // 1500 ms lets the pick travel back to the form and the sheet close before the field is
        // read.
        StartApp.settle(1500)

        // The field's texts are the failure message.
        assertTrue(StartApp.texts(field()).toString(), exact in StartApp.texts(field()))
    }

    /** With criteria on, a product's criterion opens the criteria sheet; the value picked there shows in the form's field. */
    @Test
    @Config(application = CriteriaHostApp::class)
    fun criterionIsPickedInItsSheet() {
        signIn(activity)
        val c = (activity.application as HostApp).generatedComponent() as AppComponentImpl
        // Product 1005 is used instead of p-1, with all three booleans false, because the check
        // below needs a product whose form shows a criterion field.
        ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()).openNewReview("1005", null, false, false, "test")
        StartApp.settleUntil { views(views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<WriteReviewFragment>().single { it.isResumed }.requireView()).filterIsInstance<SelectItemView>().single()).any { it.hasOnClickListeners() } }
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WriteReviewFragment>().single { it.isResumed }
        fun field() = views(screen.requireView()).filterIsInstance<SelectItemView>().single()
        // Before any pick, the field shows the criterion's name.
        assertTrue(StartApp.texts(field()).toString(), "Возраст питомца" in StartApp.texts(field()))

        views(field()).first { it.hasOnClickListeners() }.performClick()
        StartApp.passTapDebounce()
        // The criteria sheet's options are RadioItemViews in its dialog window; the wait lasts
        // until the middle option's label appears.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<CriteriaBottomSheetFragment>().single().requireDialog().window!!.decorView).filterIsInstance<RadioItemView>().any { "1-3 года" in StartApp.texts(it) } }
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<CriteriaBottomSheetFragment>().single()
        val options = views(sheet.requireDialog().window!!.decorView).filterIsInstance<RadioItemView>()
        // The options must come in this exact order; first() takes each row's first text, so a row
        // whose label is not its first text also fails here.
        assertEquals(listOf("До года", "1-3 года", "Старше 3 лет"), options.map { StartApp.texts(it).first() })
        // As with the select field, the click goes to the first view inside the option row that
        // has a listener.
        views(options.single { "1-3 года" in StartApp.texts(it) }).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle(1000)

        assertTrue(StartApp.texts(field()).toString(), "1-3 года" in StartApp.texts(field()))
    }

    /**
     * Sends a down event and then an up event 10 ms later at point (1, 1) of the button's first
     * child, not of the ButtonItemView itself. It then settles 2000 ms so the click's work runs
     * before the caller continues.
     */
    private fun tap(button: ButtonItemView) {
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }
}
