/*
 * Picks one of two actions by type. With 0 it builds a RecyclerAdapter with the view model's
 * infinity callbacks and a bottom loader. With any other value it marks a UserFeedbackDialog as
 * loading and closes it. The result is either the adapter or Unit. A fragment of the wrong class
 * makes the cast throw.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import androidx.fragment.app.Fragment

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackDialog

class AdapterOrDismissFunction(private val fragment: Fragment, private val type: Int) : Function0<Any> {
    override fun invoke(): Any = when (type) {
        0 -> (fragment as CabinetBonusFragment2).viewModel.run {
            RecyclerAdapter().also {
                it.setInfinityCallbacks(infinityCallbacks)
                it.setBottomLoading(SimpleBottomLoading())
            }
        }
        else -> {
            val viewModel = (fragment as UserFeedbackDialog).viewModel
            viewModel.setLoading(true)
            // The dialog is dismissed directly only when the navigator had nothing to pop.
            if (!fragment.navigator.pop()) {
                fragment.dialog?.dismiss()
            }
            Unit
        }
    }
}
