/*
 * Builds a BonusListBinding from an already inflated about-screen layout. It looks up its four
 * required children in a fixed order: button, error view, header, then list. It returns the
 * binding only once all four are found, and otherwise throws and names the first view it could not
 * find.
 */
package ru.melvilor.dmbonus.bonus.presentation.about

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.bonus.databinding.BonusListBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Being a function type from View to binding, an instance can be passed wherever a binding factory
 * lambda is expected.
 */
internal class AboutBindingInflater : (View) -> BonusListBinding {

    override fun invoke(view: View): BonusListBinding {
        // missingId is set before each lookup, so when a lookup returns null it still holds the id
        // of the view that failed. Later views are then not checked.
        var missingId: Int
        run {
            missingId = R.id.bonus_card_about_button_view
            val buttonView: ButtonItemView?
            buttonView = ViewBindings.findChildViewById(view, missingId)
            if (buttonView != null) {
                missingId = R.id.bonus_card_about_error_view
                val errorView: BigProgressErrorView?
                errorView = ViewBindings.findChildViewById(view, missingId)
                if (errorView != null) {
                    missingId = R.id.bonus_card_about_header_view
                    val headerView: HeaderForDialogItemView?
                    headerView = ViewBindings.findChildViewById(view, missingId)
                    if (headerView != null) {
                        missingId = R.id.bonus_card_about_list_view
                        val listView: RecyclerView?
                        listView = ViewBindings.findChildViewById(view, missingId)
                        if (listView != null) {
                            // The root is cast to ConstraintLayout without a check, so a layout
                            // with another root type fails here with ClassCastException, not with
                            // the missing-view error.
                            return BonusListBinding(
                                view as ConstraintLayout,
                                buttonView,
                                errorView,
                                headerView,
                                listView,
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the button is present but the
        // error view is not, missingId is bonus_card_about_error_view and its resource name goes
        // into the message.
        val missingViewName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
    }
}
