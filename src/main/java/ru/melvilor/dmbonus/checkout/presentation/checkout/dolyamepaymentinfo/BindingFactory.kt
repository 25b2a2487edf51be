/*
 * Builds a FragmentDolyamePaymentInfoBinding from an inflated root view by finding four required
 * child views by ID. Each lookup is followed by a null check that throws a NullPointerException
 * naming the missing resource. A layout that lacks one of these views therefore fails at bind
 * time, not on first use. The shared BINDING_FACTORY instance is what the fragment hands to its
 * view-binding delegate.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.checkout.databinding.FragmentDolyamePaymentInfoBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

internal class BindingFactory : Function1<View, FragmentDolyamePaymentInfoBinding> {

    override fun invoke(root: View): FragmentDolyamePaymentInfoBinding {
        // A null result means no descendant of root carries this ID, which is treated as a broken
        // layout.
        val id_dolyame_payment_error = ViewBindings.findChildViewById<BigProgressErrorView>(root, R.id.dolyame_payment_error)
        if (id_dolyame_payment_error == null) {
            val missingId = root.resources.getResourceName(R.id.dolyame_payment_error)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val id_dolyame_payment_info_button = ViewBindings.findChildViewById<ButtonItemView>(root, R.id.dolyame_payment_info_button)
        if (id_dolyame_payment_info_button == null) {
            val missingId = root.resources.getResourceName(R.id.dolyame_payment_info_button)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val id_dolyame_payment_info_recycler = ViewBindings.findChildViewById<RecyclerView>(root, R.id.dolyame_payment_info_recycler)
        if (id_dolyame_payment_info_recycler == null) {
            val missingId = root.resources.getResourceName(R.id.dolyame_payment_info_recycler)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val id_dolyame_payment_info_toolbar = ViewBindings.findChildViewById<DmToolbarView>(root, R.id.dolyame_payment_info_toolbar)
        if (id_dolyame_payment_info_toolbar == null) {
            val missingId = root.resources.getResourceName(R.id.dolyame_payment_info_toolbar)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The cast requires the root itself to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return FragmentDolyamePaymentInfoBinding(
            root as ConstraintLayout,
            id_dolyame_payment_error,
            id_dolyame_payment_info_button,
            id_dolyame_payment_info_recycler,
            id_dolyame_payment_info_toolbar,
        )
    }

    companion object {

        /**
         * One instance is enough, because invoke keeps no state between calls.
         */
        val BINDING_FACTORY = BindingFactory()
    }
}
