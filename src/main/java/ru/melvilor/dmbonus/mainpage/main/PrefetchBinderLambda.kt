/*
 * Acts as one of two callbacks, picked by the constructor's type code. With code 0 it marks poll
 * start info as placed on the main view. With any other code it builds the empty-prizes binding
 * from a root view.
 */
package ru.melvilor.dmbonus.mainpage.main

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsEmptyPrizesBinding
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItemView
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo
import ru.melvilor.dmbonus.zoo.R

internal class PrefetchBinderLambda(private val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val info = p1 as StartPollInfo
                info.pollPlacement = UserFeedbackPollPlacement.VIEW_MAIN
                // Unit is returned only to satisfy the (Any?) -> Any signature.
                return Unit
            }
            else -> {
                val view = p1 as View
                // Tracks the id of the view being looked up, for the error message
                var id = R.id.empty_prizes_container
                // The three children are checked in order, and id moves forward only after each
                // lookup succeeds. For example, if the container is found but empty_prizes_view is
                // not, the message names empty_prizes_view.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.empty_prizes_container) != null) {
                    id = R.id.empty_prizes_view
                    val emptyPrizesView = ViewBindings.findChildViewById<PromocoinsEmptyPrizesItemView>(view, R.id.empty_prizes_view)
                    if (emptyPrizesView != null) {
                        id = R.id.prizes_recycler
                        val prizesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.prizes_recycler)
                        if (prizesRecycler != null) {
                            // The container is required to exist but is not passed to the binding.
                            // A root that is not a FrameLayout throws ClassCastException here.
                            return PromocoinsEmptyPrizesBinding(view as FrameLayout, emptyPrizesView, prizesRecycler)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
