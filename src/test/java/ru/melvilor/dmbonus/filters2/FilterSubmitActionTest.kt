/*
 * Robolectric test of FilterSubmitAction against a real ProductFilterSession. The session keeps
 * its GoodsFilterData in a SessionDataHolder under a SessionDataKey, backed by
 * SessionDataManagerImpl on the test application, and SessionFilterOps applies the filter changes.
 * The action is built for one toggle selection and invoked with the switch's new state. Turning it
 * on and then off must leave both the selection and its value out of the session.
 */
package ru.melvilor.dmbonus.filters2

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.GoodsFilterData
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.filterhandler.SessionFilterOps
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterSubmitAction
import ru.melvilor.dmbonus.sessiondatamanager.SessionDataManagerImpl
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey

/** A toggle filter's switch on the second filters screen, as its block hands the switch's new state to the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterSubmitActionTest {

    @Test
    fun switchTurnedOffClearsTheToggleFilter() {
        // The same key goes to the session and to its holder, so both refer to the same stored
        // filter data.
        val key = SessionDataKey("filters", "goods")
        val session = ProductFilterSession(key, SessionDataHolder(key, SessionDataManagerImpl(RuntimeEnvironment.getApplication()), GoodsFilterData::class.java), SessionFilterOps)
        // The assertion at the end looks for this same value object in filtersSelected.
        val value = FilterKeyIdWithType("in_stock-1", "in_stock", "1", "toggle")
        val selection = FilterSelection.ToggleSelection("in_stock", value)
        val onToggle = FilterSubmitAction(session, selection)

        // Switching on first gives the off call a selection to remove; calling off on its own
        // would not show that turning off clears it.
        onToggle.invoke(true)
        onToggle.invoke(false)

        // Both the session's own check and its filter copy are asserted, because containsFilter
        // and filtersSelected are two separate ways of reading the state.
        assertFalse(session.containsFilter(selection))
        assertFalse(value in session.getFilterCopy().filtersSelected)
    }
}
