/*
 * Builds a ServiceFeeBinding for any nonzero mode by looking up the buttons, header and progress
 * children by id, in that order. The first child that is absent stops the search and triggers a
 * NullPointerException that names its resource. Mode 0 returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.servicefee.databinding.ServiceFeeBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class UserRatingFragmentViewBindingFactory(
    private val mode: Int
) : (Any?) -> Any {

    override fun invoke(v: Any?): Any {
        when (mode) {
            // mode 0 ignores its String argument
            0 -> return Unit
            else -> {
                val view = v as View
                // missingId always holds the id about to be checked, so at the throw it names the
                // first child not found; for example, buttons found and header absent leaves it at
                // R.id.header.
                var missingId = R.id.buttons
                val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(view, R.id.buttons)
                if (buttons != null) {
                    missingId = R.id.header
                    val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, R.id.header)
                    if (header != null) {
                        missingId = R.id.progress
                        val progress = ViewBindings.findChildViewById<BigProgressErrorView>(view, R.id.progress)
                        if (progress != null) {
                            // The root view itself must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return ServiceFeeBinding(view as ConstraintLayout, buttons, header, progress)
                        }
                    }
                }
                // getResourceName gives the full package:type/entry name, so the message
                // identifies the missing view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
