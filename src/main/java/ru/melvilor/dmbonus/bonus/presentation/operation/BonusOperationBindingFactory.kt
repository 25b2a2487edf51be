/*
 * Binds an inflated view to BonusHeaderListBinding by looking up the header and operation list
 * children by id. Both children are required: if either is absent it throws a NullPointerException
 * that names the missing id's resource, checking the header first. The root view itself is cast to
 * LinearLayout, so a root of any other type fails with a ClassCastException.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.bonus.databinding.BonusHeaderListBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

internal class BonusOperationBindingFactory : (View) -> BonusHeaderListBinding {

    override fun invoke(view: View): BonusHeaderListBinding {
        // findChildViewById searches the children of view for the id and returns null when there
        // is no match.
        val vb_bonus_header: HeaderForDialogItemView? =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bonus_card_operation_header_view)
        val vb_bonus_recycler: RecyclerView? =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bonus_card_operation_list_view)

        if (vb_bonus_header == null
            || vb_bonus_recycler == null
        ) {
            // Reports the first required view that is missing
            val missingId = if (vb_bonus_header == null) {
                R.id.bonus_card_operation_header_view
            } else {
                R.id.bonus_card_operation_list_view
            }
            // getResourceName turns the numeric id into its full resource name, so the message
            // reads as an id name instead of a number.
            throw view.resources.getResourceName(missingId)
                .let { name -> NullPointerException("Missing required view with ID: $name") }
        }

        return BonusHeaderListBinding(
            view as LinearLayout,
            vb_bonus_header,
            vb_bonus_recycler,
        )
    }
}
