/*
 * Dispatches on an integer mode. Mode 0 treats the argument as the root View of the phone-entry
 * form and builds an AuthFormBinding from it. Any other mode treats the argument as a Category and
 * returns whether its productsCount is exactly zero. In mode 0 each child is looked up by ID in
 * turn, and the first absent one aborts with a NullPointerException naming that ID, so a layout
 * missing any of the ten looked-up views never gives a partial binding. The result is typed Any,
 * so callers cast it to AuthFormBinding or Boolean according to the mode they chose.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.authorization.databinding.AuthFormBinding
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

class EnterPhoneBinder(val mode: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        // Any mode other than 0, negative ones included, takes the Category branch. For example,
        // productsCount 0L gives true and 3L gives false.
        return when (mode) {
            0 -> {
                // A non-View argument fails here with ClassCastException before any lookup is
                // made.
                val view = value as View
                // A view found with the wrong type throws ClassCastException from the nullable
                // cast; only an ID with no matching descendant falls through to missingView.
                val appBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_appbar_view) as AppBarLayout?
                    ?: throw missingView(view, R.id.auth_enter_phone_appbar_view)
                val button = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_button_view) as MainButtonContainerView?
                    ?: throw missingView(view, R.id.auth_enter_phone_button_view)
                // The collapsing toolbar must be present, but the binding does not keep it.
                androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_collapsing_view) as CollapsingToolbarLayout?
                    ?: throw missingView(view, R.id.auth_enter_phone_collapsing_view)
                val edit = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_edit_view) as TextFieldItemView?
                    ?: throw missingView(view, R.id.auth_enter_phone_edit_view)
                val scroll = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_scroll_view) as NestedScrollView?
                    ?: throw missingView(view, R.id.auth_enter_phone_scroll_view)
                val firstItem = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_subtitle_view) as DmTextItemView?
                    ?: throw missingView(view, R.id.auth_enter_phone_subtitle_view)
                val text = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_title_view) as DmTextView?
                    ?: throw missingView(view, R.id.auth_enter_phone_title_view)
                val appBarItem = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_toolbar_view) as AppBarItemView?
                    ?: throw missingView(view, R.id.auth_enter_phone_toolbar_view)
                val secondItem = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_use_approval_view) as DmTextItemView?
                    ?: throw missingView(view, R.id.auth_enter_phone_use_approval_view)
                val checkBox = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_enter_phone_use_processing_view) as CheckBoxItemView?
                    ?: throw missingView(view, R.id.auth_enter_phone_use_processing_view)
                // The root is cast to CoordinatorLayout, so the form layout must use one as its
                // root. The arguments follow the constructor's order, with firstItem taken from
                // the subtitle view and secondItem from the use-approval view.
                val binding = AuthFormBinding(
                    view as CoordinatorLayout,
                    appBar,
                    button,
                    edit,
                    scroll,
                    firstItem,
                    text,
                    appBarItem,
                    secondItem,
                    checkBox
                )
                binding
            }

            else -> (value as Category).productsCount == 0L
        }
    }

    /**
     * Returns rather than throws the exception, so each lookup can write throw after the elvis
     * operator. getResourceName turns the numeric ID into its package:type/name form for the
     * message.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
