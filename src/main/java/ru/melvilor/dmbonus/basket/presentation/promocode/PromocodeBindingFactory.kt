/*
 * Builds a HeaderForDialogBinding from an inflated view by finding the buttons container and the
 * header among its children and casting the root to ConstraintLayout. The class implements (View)
 * -> HeaderForDialogBinding, so an instance is callable as a plain function.
 */
package ru.melvilor.dmbonus.basket.presentation.promocode

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.basket.databinding.HeaderForDialogBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class PromocodeBindingFactory : (View) -> HeaderForDialogBinding {

    override fun invoke(view: View): HeaderForDialogBinding {
        var id = R.id.buttons
        val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(view, id)
        if (buttons != null) {
            id = R.id.header
            val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id)
            if (header != null) {
                return HeaderForDialogBinding(view as ConstraintLayout, buttons, header)
            }
        }
        // id still holds the last ID looked up, so the message names the first missing view:
        // buttons if absent, otherwise header.
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }
}
