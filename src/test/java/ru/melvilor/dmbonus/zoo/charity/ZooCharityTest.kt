/*
 * Robolectric tests for the zoo charity screens: the shelter pet list, a pet's details, the help
 * and payment form, the success sheet and the age filter sheet. The list is reached through the
 * nav graph's global action; the other screens are reached through a CharityNavigator built on the
 * app component's navigation host. Checks read either the screen texts or the RecyclerAdapter
 * items of the one resumed fragment picked by class name. detailsWithSum edits a pet in the
 * backend's charityPets list before the screens are opened, so the details render that sum.
 */
package ru.melvilor.dmbonus.zoo.charity

import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel
import ru.melvilor.dmbonus.zoo.charity.impl.nav.CharityNavigator
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItem
import java.math.BigDecimal

/** The zoo charity screens, each opened the way the code opens it (its tab id, CharityNavigator). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ZooCharityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
    /**
     * Lazy, so the app component is cast and asked for its navigation host only when a test first
     * uses the navigator. The cast throws if the component is not AppComponentImpl.
     */
    private val host by lazy { (activity.application as HostApp).generatedComponent().let { it as AppComponentImpl }.navigationHostProvider.get() }
    private val navigator by lazy { CharityNavigator(host) }

    @Test
    fun listShowsTheShelterPets() {
        val list = openList()
        val texts = StartApp.texts(list)
        // `in` is an exact membership test, so some text on the list must equal the name together
        // with its comma.
        assertTrue(texts.toString(), "Бим," in texts && "Мурка," in texts)
    }

    @Test
    fun petDetailsOpenFromTheList() {
        // children holds only the rows the list has laid out, so the pet must be on the first
        // screen of rows.
        val pet = openList().findViewById<RecyclerView>(R.id.zoo_charity_list_recycler).children
            .first { it is ZooCharityPetItemView && "Бим," in StartApp.texts(it) }
        pet.performClick()
        StartApp.settle(1000)
        val texts = StartApp.texts(shown("ZooCharityDetailsFragment").requireView())
        // Unlike the list check, this one is a substring match, so the description may be part of
        // a longer text.
        assertTrue(texts.toString(), texts.any { "Спокойный пёс" in it })
    }

    @Test
    fun helpFormRefusesAnEmptyEmail() {
        openList()
        // 101 is matched against the ids of the backend's charityPets entries, as detailsWithSum
        // does.
        navigator.onPetSelected(101)
        StartApp.settle(1000)
        val adapter = shown("ZooCharityDetailsFragment").requireView()
            .findViewById<RecyclerView>(R.id.zoo_charity_details_list).adapter as RecyclerAdapter
        // The form is submitted empty. The item is fetched again afterwards because State is a
        // data class whose copies replace it, so the old object never shows the error.
        adapter.items.filterIsInstance<ZooCharityHelpItem.State>().single().onClickHelp!!()
        StartApp.settle(1000)
        val form = adapter.items.filterIsInstance<ZooCharityHelpItem.State>().single()
        assertEquals(activity.getString(R.string.zoo_charity_help_email_is_empty_error), form.emailFieldState.errorText)
    }

    @Test
    fun filledHelpFormShowsTheDeclinedPayment() {
        openList()
        navigator.onPetSelected(101)
        StartApp.settle(1000)
        val adapter = shown("ZooCharityDetailsFragment").requireView()
            .findViewById<RecyclerView>(R.id.zoo_charity_details_list).adapter as RecyclerAdapter
        val form = adapter.items.filterIsInstance<ZooCharityHelpItem.State>().single()
        // The form is filled through its State callbacks rather than its views. Each checkbox's
        // onClick gets a selected copy of its own state.
        form.optionPaymentItems.single { it.data == HelpModel.HelpOption.THREE_HUNDRED }.let { it.onClick!!(it) }
        form.emailFieldState.onValueChanged!!(true, "", "anna@example.com")
        form.fullNameFieldState.onValueChanged!!(true, "", "Анна")
        form.offerCheckboxState.let { it.onClick!!(it.copy(isSelected = true)) }
        form.personalDataCheckboxState.let { it.onClick!!(it.copy(isSelected = true)) }
        StartApp.settle(1000)
        // The State is fetched again so its onClickHelp belongs to the filled form, not the one
        // read before the edits.
        adapter.items.filterIsInstance<ZooCharityHelpItem.State>().single().onClickHelp!!()
        val error = activity.getString(R.string.zoo_charity_payment_error)
        // Done only once the payment error text is on the window and the form has stopped loading.
        val done = { error in StartApp.texts(activity.window.decorView) && !adapter.items.filterIsInstance<ZooCharityHelpItem.State>().single().isLoading }
        StartApp.settleUntil(done)
        // The assertion repeats the check, so a wait that ends without it failing shows the
        // window's texts.
        assertTrue(StartApp.texts(activity.window.decorView).toString(), done())
    }

    @Test
    fun zeroSumWithKopecksShowsNoFundraising() {
        // The store sends the sum with its kopecks, as a decimal column gives it: 0.00 needs nothing.
        val items = detailsWithSum(101, "0.00")
        // A zero sum still leaves the help form; only the fundraising item disappears.
        assertTrue(items.toString(), items.any { it is ZooCharityHelpItem.State })
        assertTrue(items.toString(), items.none { it is ZooCharityForTreatmentItem.State })
    }

    @Test
    fun wholeSumWithKopecksShowsNoFraction() {
        val amount = detailsWithSum(102, "12000.00").filterIsInstance<ZooCharityForTreatmentItem.State>().single().amountText
        // Only the digits are compared. "12 000 ₽" passes, while "12000,00" would give "1200000"
        // and fail.
        assertEquals(amount, "12000", amount.filter { it.isDigit() })
    }

    /** The pet's details, its treatment sum sent by the backend stand-in as [sum]; the list's rows. */
    private fun detailsWithSum(id: Int, sum: String): List<Any> {
        (activity.application as HostApp).backend.state.list("charityPets").map { it.asJsonObject }
            .single { it["id"].asInt == id }.addProperty("sumForTreatment", BigDecimal(sum))
        openList()
        navigator.onPetSelected(id)
        StartApp.settle(1000)
        return (shown("ZooCharityDetailsFragment").requireView().findViewById<RecyclerView>(R.id.zoo_charity_details_list).adapter as RecyclerAdapter).items
    }

    /** Opens the list as NavTabManager opens a global screen from a tab: the global graph starts at it, then its action. */
    private fun openList(): View {
        // Gives the activity time to start before its nav controller is used; navController!!
        // throws if it is still null.
        StartApp.settle(1000)
        val nav = activity.navController!!
        (nav.graph.findNode(R.id.global_navigation) as NavGraph).setStartDestination(R.id.zoo_charity_tab)
        // With the nested global graph now starting at the charity tab, the global action lands on
        // the list.
        nav.navigate(R.id.goto_global_action)
        StartApp.settle(1000)
        return shown("ZooCharityListFragment").requireView()
    }

    @Test
    fun successSheetThanks() {
        StartApp.settle(1000)
        // onClose alone is enough to bring up the success sheet; no list needs to be open first.
        navigator.onClose()
        StartApp.settle(1000)
        val texts = StartApp.texts(shown("SuccessBottomSheetFragment").requireView())
        assertTrue(texts.toString(), activity.getString(R.string.zoo_charity_success_page_subtitle) in texts)
    }

    @Test
    fun filterSheetOffersTheAgeGroups() {
        StartApp.settle(1000)
        // "AGE" passed as a URL opens the filter sheet with the age groups.
        navigator.onUrlOpened("AGE")
        StartApp.settle(1000)
        // The sheet's list lays out no rows under Robolectric: its adapter's rows are read, as PetEditorTest does.
        val list = shown("ZooCharityFilterFragment").requireView().findViewById<RecyclerView>(R.id.base_search_list)
        val rows = (list.adapter as RecyclerAdapter).items.filterIsInstance<CheckBoxItem.State>().map { it.title.toString() }
        assertTrue(rows.toString(), activity.getString(R.string.zoo_charity_filter_age_over_5_year) in rows)
    }

    /**
     * single() requires exactly one resumed fragment of that simple class name; none or two throw.
     */
    private fun shown(name: String): Fragment = fragments(activity.supportFragmentManager.fragments).single { it.javaClass.simpleName == name && it.isResumed }
}
