/*
 * Runs one of three actions chosen by kind, casting target to the type that action needs, so a
 * target of the wrong type throws ClassCastException.
 */
package ru.melvilor.dmbonus.children.edit

import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooActiveOrdersDelegate
import ru.melvilor.dmbonus.receipts.presentation.list.ReceiptListViewModel
import ru.melvilor.dmbonus.ui.showYesNoDialog
import ru.melvilor.dmbonus.zoo.R

class ChildEditActionRunner(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 or 1 falls to the last branch, which hides the search on the
        // receipt list's catalog navigator.
        when (kind) {
            // Kind 0 asks whether to save changes, and both dialog actions are built for the same
            // fragment.
            0 -> {
                val fragment = target as EditChildFragment
                fragment.showYesNoDialog(
                    ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme,
                    R.string.save_changes_question,
                    onYesClick = ChildEditClickAction(fragment, 0),
                    onNavigateAction = ChildEditNavigationAction(fragment, 0),
                )
            }
            // Kind 1 empties the delegate's orders first, then notifies the screen listener only
            // if one is set.
            1 -> (target as ZooActiveOrdersDelegate).run {
                clearOrders()
                screenListener?.onSuccess()
            }
            else -> CatalogNavigator.setSearchVisible((target as ReceiptListViewModel).catalogNavigator, false, 3)
        }
    }
}
