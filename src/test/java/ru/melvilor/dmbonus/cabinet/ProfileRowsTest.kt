/*
 * Robolectric tests that open rows of the signed-in profile tab and follow each row to the screen
 * it leads to. openRow calls start, which signs in as u-1 by adding a backend session and a
 * matching cookie before the activity is built. It then scrolls the profile list until the row
 * with the given title is bound, taps it, and returns the topmost fragment of the navigation host.
 * Tests that need backend data the seed lacks post it first through the backend's HTTP API under a
 * separate session. Afterwards they check the screen's texts, the navigation destination, or the
 * records the backend stored.
 */
package ru.melvilor.dmbonus.cabinet

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import java.time.LocalDate
import com.melvilor.recycli.adapters.RecyclerAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.acts.presentation.act.ActFragment
import ru.melvilor.dmbonus.acts.presentation.actslist.ActsListFragment
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.AddGiftCardScreen
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardInfoBottomSheetFragment
import ru.melvilor.dmbonus.cabinet.presentation.reviews.PendingReviewsFragment
import ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsFragment
import ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.ElectronicCheckSuccessfulSentEmailFragment
import ru.melvilor.dmbonus.echecks.presentation.email.ElectronicCheckEmailFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorFragment
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetsListFragment
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.PetTermsDialogFragment
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/** The host with the digital cheques setting on among the debug menu's local flag values, as a tester sets it. */
class DigitalChequesHostApp : HostApp() {
    /**
     * Same pattern as the family cooldown host: the local flag values are committed synchronously
     * before super.onCreate, here with the digital cheques flag on.
     */
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.DigitalCheques.key, true)
            .commit()
        super.onCreate()
    }
}

/** Rows of a signed-in user's profile tab and the screens they open, with what the stand-in holds for the user; the profile's reviews link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProfileRowsTest {

    private val app = RuntimeEnvironment.getApplication() as HostApp
    /**
     * Set by start(); any test must go through start or openRow before touching it.
     */
    private lateinit var activity: MainActivity

    @Test
    fun giftCardsRowListsTheUsersCards() {
        val texts = StartApp.texts(openRow<Fragment>(R.string.cabinet_gift_card_title, R.id.global_gift_card).requireView())
        // The gift card list must show some text containing 0011.
        assertTrue(texts.toString(), texts.any { "0011" in it })
    }

    @Test
    fun giftCardsInfoIconOpensTheSheetAboutGiftCards() {
        val list = openRow<Fragment>(R.string.cabinet_gift_card_title, R.id.global_gift_card)
        // The info icon is the toolbar's second right-hand action.
        list.requireView().findViewById<View>(R.id.dm_toolbar_right2).performClick()
        StartApp.settle()

        assertEquals(R.id.global_gift_card_info, activity.navController?.currentDestination?.id)
        // Several fragments can exist in the hierarchy, so the sheet is picked as the only resumed
        // GiftCardInfoBottomSheetFragment.
        val sheet = fragments(activity.supportFragmentManager.fragments).single { it is GiftCardInfoBottomSheetFragment && it.isResumed }
        // The sheet tells what a gift card is for.
        assertTrue(StartApp.texts(sheet.requireView()).toString(), activity.getString(R.string.gift_card_payment_info) in StartApp.texts(sheet.requireView()))
    }

    @Test
    fun giftCardsAddButtonAddsACardByItsNumberAndPin() {
        val list = openRow<Fragment>(R.string.cabinet_gift_card_title, R.id.global_gift_card)
        // The add button is pressed with a down and an up touch event on its first child, 10 ms
        // apart at point (1,1), rather than with performClick on the item view.
        val add = views(list.requireView()).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.cabinet_gift_card_add) in StartApp.texts(it) }
        val time = SystemClock.uptimeMillis()
        add.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        add.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The add screen is ready once its card-number field holds focus; the field is the single
        // EditText inside that TextFieldItemView.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<AddGiftCardScreen>().single { it.isResumed }.requireView().findViewById<TextFieldItemView>(R.id.add_gift_card_card_number).let { views(it).filterIsInstance<EditText>().single() }.isFocused }

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AddGiftCardScreen>().single { it.isResumed }
        // The seed's unclaimed card 2770 00000 00000 00045 with PIN 123: the number, then the PIN.
        sheet.requireView().findViewById<TextFieldItemView>(R.id.add_gift_card_card_number).let { views(it).filterIsInstance<EditText>().single() }.setText("2770000000000000045")
        // Focus moving to the PIN field shows the screen accepted the 19-digit number.
        StartApp.settleUntil { sheet.requireView().findViewById<TextFieldItemView>(R.id.add_gift_card_card_pin).let { views(it).filterIsInstance<EditText>().single() }.isFocused }
        sheet.requireView().findViewById<TextFieldItemView>(R.id.add_gift_card_card_pin).let { views(it).filterIsInstance<EditText>().single() }.setText("123")
        // A complete PIN should close the sheet without a further tap; the test waits until no
        // resumed AddGiftCardScreen remains.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).none { it is AddGiftCardScreen && it.isResumed } }

        // The backend's record of that card must now belong to u-1, and exactly one record may
        // carry the number.
        val card = app.backend.state.list("giftCards").map { it.asJsonObject }.single { it["cardNumber"].asString == "2770000000000000045" }
        assertEquals("u-1", card["ownerId"].asString)
        // The sheet closed and the list shows the new card.
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is AddGiftCardScreen && it.isResumed })
        // The list fragment obtained before the sheet opened is reused; the new card shows by its
        // last four digits, 0045.
        assertTrue(StartApp.texts(list.requireView()).toString(), StartApp.texts(list.requireView()).any { "0045" in it })
    }

    @Test
    fun documentsRowListsTheActOfTheCompletedOrderWhichOpens() {
        val list = openRow<ActsListFragment>(R.string.profile_acts_by).requireView()
        // The completed order 1000000002 of 2 November 2026 has its act.
        assertTrue(StartApp.texts(list).toString(), StartApp.texts(list).any { "2 ноября 2026" in it })

        // The act is opened from the last clickable view whose texts contain 0002, the end of the
        // completed order's number 1000000002.
        views(list).last { it.hasOnClickListeners() && StartApp.texts(it).any { text -> "0002" in text } }.performClick()
        StartApp.settle()
        // fragments[0] is taken as the navigation host; its last child fragment is the screen now
        // on top.
        val act = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        assertTrue(act.toString(), act is ActFragment)
        // The act lists the order's goods and its total.
        val texts = StartApp.texts(act.requireView())
        // Keeping only the digits makes any thousands separator irrelevant: a text such as "1 990
        // ₽" reduces to 1990 and matches.
        assertTrue(texts.toString(), "Конструктор" in texts && texts.any { it.endsWith("₽") && it.filter(Char::isDigit) == "1990" })
    }

    @Test
    fun myPetsAddButtonOpensThePetCreator() {
        val pets = openRow<PetsListFragment>(R.string.pets_list_title).requireView()
        // The add-pet button is found by its text, then pressed with a touch pair on its first
        // child, as with the gift card button.
        val button = views(pets).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.pets_list_more_add_pet) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()

        val creator = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        assertTrue(creator.toString(), creator is PetCreatorFragment)
        assertTrue(StartApp.texts(creator.requireView()).toString(), activity.getString(R.string.pets_creator_title) in StartApp.texts(creator.requireView()))
        // It offers the kinds of pet to choose from.
        val kinds = views(creator.requireView()).filterIsInstance<RecyclerView>().flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }
        // Pet kinds are read from the RecyclerAdapter items' toString, which must name both the
        // CAT and DOG data values.
        assertTrue(kinds.toString(), kinds.toString().let { "data=CAT" in it && "data=DOG" in it })
    }

    @Test
    fun myPetsTermsLineOpensThePromotionsTerms() {
        val pets = openRow<PetsListFragment>(R.string.pets_list_title).requireView()
        // The line under the list names the stand-in's bonus for a pet profile (300).
        val line = views(pets).filterIsInstance<DmTextItemView>().first { item -> StartApp.texts(item).any { "300" in it } }
        // The terms line is a DmTextItemView; the click goes to its first descendant that has a
        // click listener.
        views(line).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        // The terms dialog is the single resumed PetTermsDialogFragment, and its text must repeat
        // the 300 bonus.
        val terms = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PetTermsDialogFragment>().single { it.isResumed }
        assertTrue(StartApp.texts(terms.requireView()).toString(), StartApp.texts(terms.requireView()).any { "300" in it })
    }

    @Test
    fun pickupPointsRowListsTheUsersFavouritePoint() {
        // The user made the Покровка pickup point a favourite on the site.
        app.backend.state.sessions["s-site"] = "u-1"
        // The favourite is posted under the site session s-site before start(), so the pickup
        // points screen loads it on its first request.
        OkHttpClient().newCall(Request.Builder().url("${app.backend.url}/v2/users/self/stores").header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-site")
            .post("""{"storeCode": "201", "storeType": "pos"}""".toRequestBody()).build()).execute().close()

        val texts = StartApp.texts(openRow<FavoritePosesFragment>(R.string.favorite_pos).requireView())
        // Store 201 is matched by part of its name in the text the list shows.
        assertTrue(texts.toString(), texts.any { "Покровке" in it })
    }

    @Test
    fun myPetsBirthdayBannerOpensTheBirthdayGoods() {
        // A cat, added on the site, had its third birthday two days ago: the store gave the terms' 300 bonuses.
        app.backend.state.sessions["s-site"] = "u-1"
        // Exactly three years and two days before today, so the cat's third birthday was two days
        // ago whenever the test runs.
        val born = LocalDate.now().minusYears(3).minusDays(2)
        // The seed's dog (born 12 April) has birthday bonuses of its own from about 29 March to 26 April, which the banner
        // would add to the cat's: the seed's pets are born half a year off today here.
        app.backend.state.pets.values.forEach { it.addProperty("birthday", LocalDate.now().minusYears(5).minusMonths(6).toString()) }
        // The cat is added through the site session after the seed pets' birthdays were moved, so
        // the banner counts only the cat's bonus.
        OkHttpClient().newCall(Request.Builder().url("${app.backend.url}/v2/users/self/new-pets").header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-site")
            .post("""{"type": "cat", "name": "Мурка", "gender": "female", "birthday": "$born"}""".toRequestBody()).build()).execute().close()

        val pets = openRow<PetsListFragment>(R.string.pets_list_title).requireView()
        // Only one banner may be shown; a second birthday would add another bonus.
        val banner = views(pets).filterIsInstance<BannerSimpleItemView>().single()
        assertTrue(StartApp.texts(banner).toString(), StartApp.texts(banner).any { "300" in it })
        banner.findViewById<View>(R.id.uikit_banner_simple_item_container).performClick()
        StartApp.settle()

        assertEquals(R.id.global_pets_holiday, activity.navController?.currentDestination?.id)
        val birthday = topView(activity)
        // It offers the goods of the first pet's (the dog's) categories: a carousel with the dry food.
        val items = views(birthday).filterIsInstance<RecyclerView>().flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }.toString()
        // take(500) only shortens the failure message; the checks run on the whole item dump.
        assertTrue(items.take(500), "pet_birthday_carousel_dog-food" in items && "title=Сухой корм 2 кг" in items)
    }

    @Test
    fun settingsRowOpensTheSubscriptionSettingsWhoseSwitchSavesASubscription() {
        val settings = openRow<CabinetSettingsFragment>(R.string.cabinet_settings_title).requireView()
        assertTrue(StartApp.texts(settings).toString(), activity.getString(R.string.cabinet_push_distributions_title) in StartApp.texts(settings))
        // The seed's user has no subscriptions; turning the store's push mailing on saves one at the stand-in.
        val title = activity.getString(R.string.cabinet_distributions_dm_title)
        // The switch is the single CompoundButton inside the SwitchItemView whose texts include
        // the store's mailing title.
        views(views(settings).filterIsInstance<SwitchItemView>().first { title in StartApp.texts(it) }).filterIsInstance<CompoundButton>().single().performClick()
        // The save is asynchronous, so the test first settles for three seconds, then waits until
        // u-1 holds exactly one subscription.
        StartApp.settle(3000)
        StartApp.settleUntil { app.backend.state.user("u-1")!!.getAsJsonArray("subscriptions")?.size() == 1 }
        assertEquals(1, app.backend.state.user("u-1")!!.getAsJsonArray("subscriptions")?.size())
    }

    @Test
    fun reviewsLinkListsTheGoodsOfTheCompletedOrderAwaitingAReview() {
        // start()'s controller is needed here to deliver the reviews link to the running activity.
        start().newIntent(StartApp.intent("https://petstore.example/profile/reviews"))
        StartApp.settle()

        assertEquals(R.id.global_cabinet_reviews, activity.navController?.currentDestination?.id)
        // The link should land on the pending reviews destination, with exactly one
        // PendingReviewsFragment.
        val pending = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PendingReviewsFragment>().single()
        // The completed order 1000000002 holds the construction set, which has no review of the user yet.
        assertTrue(StartApp.texts(pending.requireView()).toString(), "Конструктор" in StartApp.texts(pending.requireView()))
    }

    /** The settings' digital cheques switch opens the e-mail screen with the user's address; its button stores the choice and shows that cheques go by e-mail. */
    @Test
    @Config(application = DigitalChequesHostApp::class)
    fun digitalChequesSwitchConfirmsTheEmail() {
        // Only the settings list's first RecyclerView is searched for the digital cheques switch.
        val list = views(openRow<CabinetSettingsFragment>(R.string.cabinet_settings_title).requireView()).filterIsInstance<RecyclerView>().first()
        val title = activity.getString(R.string.cabinet_digital_cheques_title)
        (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            // The RecyclerView binds only items near the screen, so each position is scrolled to
            // and settled before searching. firstNotNullOf throws if no position yields the
            // switch.
            views(list).filterIsInstance<SwitchItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle()
        // The switch leads to the e-mail screen, the navigation host's top child fragment.
        val email = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        assertTrue(email.toString(), email is ElectronicCheckEmailFragment)
        val button = views(email.requireView()).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.electronic_check_email_continue_button) in StartApp.texts(it) }
        val time = SystemClock.uptimeMillis()
        // The continue button is pressed with the same down and up touch pair used elsewhere in
        // this class.
        button.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()

        val sent = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        assertTrue(sent.toString(), sent is ElectronicCheckSuccessfulSentEmailFragment)
        assertTrue(StartApp.texts(sent.requireView()).toString(), activity.getString(R.string.electronic_check_successful_sent_email_title) in StartApp.texts(sent.requireView()))
        val user = app.backend.state.user("u-1")!!["user"].asJsonObject
        // The choice is stored on the backend's user record as onlyDigitalCheques; a missing field
        // yields null and fails the assertion.
        assertEquals(true, user["onlyDigitalCheques"]?.asBoolean)
        // The address the user kept stays confirmed.
        assertEquals(true, user["emailConfirmed"].asBoolean)
    }

    /** Signed in as the seed's user u-1, the app started. */
    private fun start(): ActivityController<MainActivity> {
        // The generated app component gives access to the app's own cookie manager and auth
        // session storage.
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-rows"] = "u-1"
        // The cookie is scoped to the backend's URL with path "/", so all of the app's requests to
        // that backend carry session s-rows, which maps to u-1.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-rows").apply { path = "/"; version = 0 })
        // Marking the session logged in before the activity is built lets it start already signed
        // in.
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        activity = controller.get()
        // One second lets the first screen finish its startup requests.
        StartApp.settle(1000)
        return controller
    }

    /** Signed in as the seed's user u-1, the profile tab's row titled [title] tapped: the screen it opened. */
    private inline fun <reified F : Fragment> openRow(@StringRes title: Int, destination: Int? = null): F {
        start()
        // Selecting the bottom navigation item switches to the profile tab, as a tap on it would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val text = activity.getString(title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { text in StartApp.texts(it) }
        }.performClick()
        StartApp.settle()
        // The destination is checked only when a caller passes one; the gift card tests do.
        destination?.let { assertEquals(it, activity.navController?.currentDestination?.id) }
        val top = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        // Reified F lets the type check run at runtime; the fragment must also be resumed, not one
        // left behind in the back stack.
        assertTrue(top.toString(), top is F && top.isResumed)
        return top as F
    }
}
