/*
 * Feeds the children list screen: it loads children from the repository, records their count, sets
 * whether the limit notice is shown, and turns each child into a list item. Items are ordered by
 * ordinalNumber, and clicking one opens the edit screen for that child. The add button opens a
 * new-child screen and passes it the last loaded count. The base list view model gets the screen's
 * title, button text, empty message and icon.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.list

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerItem
import logout.LogoutInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ov.x_2
import ru.melvilor.dmbonus.mapper.child.CabinetChildListItemMapper
import ru.melvilor.dmbonus.model.domain.cabinet.child.Child
import ru.melvilor.dmbonus.model.domain.cabinet.child.EditChildState
import ru.melvilor.dmbonus.presentation.cabinet.CabinetListViewModel
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.R
import requests.prepareRequest
import repository.ChildrenRepository

class CabinetChildrenViewModel(
    app: Application,
    nav: Navigator,
    private val childrenRepository: ChildrenRepository,
    private val logoutInteractor: LogoutInteractor,
    private val childItemStateFormatter: CabinetChildListItemMapper,
) : CabinetListViewModel(
    title = app.getString(R.string.cabinet_children_title),
    buttonText = app.getString(R.string.cabinet_add_child_button_title),
    emptyMessage = app.getString(R.string.cabinet_children_empty_message),
    emptyIcon = R.drawable.ic_child,
    app = app,
    nav = nav,
) {

    /**
     * Starts as false and becomes true after a load that returns MAX_CHILDREN_COUNT or more
     * children.
     */
    private val _isCountDisclaimerVisible = MutableLiveData(false)
    val isCountDisclaimerVisible: LiveData<Boolean> = _isCountDisclaimerVisible

    /**
     * Stays 0 until the first list arrives, so a click on the add button before then passes 0.
     */
    private var childrenCount = 0

    override fun loadData(): x_2<List<RecyclerItem>> {
        return childrenRepository.getChildren()
            .prepareRequest()
            .handleCabinetAuth(nav, logoutInteractor)
            .m { list ->
                // Remember the count for new children and show the limit disclaimer
                childrenCount = list.size
                // For example, 5 children gives 5 >= 5, which is true, so the notice is shown and
                // the fragment hides the add button; 4 children gives false.
                _isCountDisclaimerVisible.value = list.size >= MAX_CHILDREN_COUNT
            }
            .t { children ->
                children.sortedBy(Child::ordinalNumber).map { child ->
                    childItemStateFormatter.fromChild(child) {
                        nav.navigate(EditChildState.Edit(child))
                    }
                }
            }
    }

    override fun onButtonClicked() {
        nav.navigate(EditChildState.New(childrenCount))
    }

    fun onBackPressed() {
        // Back navigation pops the navigator's stack.
        nav.pop()
    }

    companion object {
        /**
         * Upper limit on children; at or above it the add button is replaced by the notice.
         */
        private const val MAX_CHILDREN_COUNT = 5
    }

}
