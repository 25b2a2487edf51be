/*
 * Unit test of PosAttrsDelegate and PosAttrsFilterViewModel, with dynamic proxies in place of the
 * navigators, the error reporter and DataMediator. Every proxy logs the method names it receives
 * into calls. The DataMediator proxy also keeps values passed to setValueForKey in values and
 * hands them back, removing them, on consumeValue. That lets the test seed the view model's inputs
 * by key and read back what Apply hands over. The delegate computes the attributes from two
 * stores, and the view model is fed them through the exchanger before start.
 * ApplyPosAttrsFilterAction then either shows a snackbar error or pops, and calls records which
 * one happened.
 */
package ru.melvilor.dmbonus.product

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basket.api.model.PosAttr
import ru.melvilor.dmbonus.basket.api.model.PosAttrKey
import ru.melvilor.dmbonus.basket.delegates.PosAttrsDelegate
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.product.presentation.posattrsfilter.ApplyPosAttrsFilterAction
import ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterViewModel
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/** The pickup points' attribute filter: what it offers, and Apply refused while no point is left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PosAttrsFilterTest {

    /**
     * All proxies share this list, so a recorded name does not tell which proxy received the call.
     */
    private val calls = mutableListOf<String>()
    private val values = HashMap<String, Any>()

    /** Records each call's name; the exchanger keeps its values in [values]. */
    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls += m.name
            // setValueForKey takes the value first and the key second; consumeValue removes the
            // entry, so a second read of the same key gets null.
            when (m.name) {
                "setValueForKey" -> values[args[1] as String] = args[0]
                "consumeValue" -> return@newProxyInstance values.remove(args[0])
            }
            // Boolean methods answer false because null cannot be returned for a primitive
            // boolean; every other method answers null.
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private val res = ResourceProvider(RuntimeEnvironment.getApplication())
    private val exchanger = recording<DataMediator>()
    /**
     * Store 1 offers returns and store 2 sets fitting off; the filter's attributes are computed
     * from these two.
     */
    private val stores = listOf(Store(id = "1", returnAvailable = true), Store(id = "2", fittingAvailable = false))

    @Test
    fun onlyOfferedAttributesCountAndApplyIsRefusedUntilAPointMatches() {
        val delegate = PosAttrsDelegate(recording<ProductNavigator>(), exchanger, res, recording<ErrorReporter>())
        delegate.computePosAttrs(stores)
        // _attrs is the filter's mutable map, so replacing an entry below changes the filter
        // itself.
        val attrs = delegate.posAttrsFilter!!._attrs
        // Returns count as offered because store 1 offers them, while fitting must not count as
        // offered.
        assertTrue(attrs[PosAttrKey.RETURN]!!.hasAny)
        assertFalse(attrs[PosAttrKey.FITTING]!!.hasAny)

        // The user had fitting selected: no point offers it, so Apply keeps the sheet open.
        attrs[PosAttrKey.FITTING] = PosAttr.withSelected(attrs[PosAttrKey.FITTING]!!, true)
        // The store list and filter are seeded under the view model's keys before it exists, so
        // the exchanger already holds them when the view model asks.
        values[PosAttrsFilterViewModel.POS_LIST] = stores
        values[PosAttrsFilterViewModel.POS_ATTRS_FILTER] = delegate.posAttrsFilter!!
        val viewModel = PosAttrsFilterViewModel(SavedStateHandle(), exchanger, recording<AppNavigator>(), res)
        // The bundle's exchanger key names where Apply leaves the result, checked at the end under
        // "list-uuid".
        viewModel.start(bundleOf(PosAttrsFilterViewModel.POS_ATTRS_EXCHANGER_KEY to "list-uuid"), null)
        // With fitting selected no store matches, so Apply must show an error and not pop.
        ApplyPosAttrsFilterAction(viewModel).invoke()
        assertTrue("showSnackbarError" in calls)
        assertFalse("pop" in calls)

        // Unticking fitting leaves both points, and Apply hands the filter back under the key.
        val fitting = viewModel.countersLiveData.value!!.first() as CheckBoxItem.State
        // The first counter item is fitting; its own click handler unticks it and recomputes the
        // shown stores.
        fitting.onClick!!(fitting)
        assertEquals(2, viewModel.shownStores!!.size)
        ApplyPosAttrsFilterAction(viewModel).invoke()
        assertTrue("pop" in calls)
        // assertSame proves the view model's own filter object, not a copy, was stored under the
        // bundle's key.
        assertSame(viewModel.filter, values["list-uuid"])
    }
}
