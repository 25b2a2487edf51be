/*
 * Builds a ReviewsLoadingBinding from a view by casting the root to ConstraintLayout and looking
 * up seven child views by ID. The class is itself a function from View to binding, so it can be
 * passed wherever such a factory lambda is expected. All lookups run first, and then the results
 * are checked in a fixed order. The first missing view aborts with a NullPointerException naming
 * its resource, so a binding is returned only when all seven children are present.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.reviews.databinding.ReviewsLoadingBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

internal class QuestionBindingFactory : (View) -> ReviewsLoadingBinding {

    override fun invoke(view: View): ReviewsLoadingBinding {
        // The dragger is fetched as a plain View, so any view type under that ID is accepted.
        val viewDragger = ViewBindings.findChildViewById<View>(view, R.id.dragger_delimetr)
        // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
        // child is checked.
        val rootView = view as ConstraintLayout
        // These casts target nullable types, so a missing child becomes null and is handled below.
        // A child that exists but has another type throws ClassCastException here instead.
        val viewAppbar = ViewBindings.findChildViewById(view, R.id.question_appbar_layout) as AppBarLayout?
        val bigError = ViewBindings.findChildViewById(view, R.id.question_big_error) as BigProgressErrorView?
        val bigErrorEmpty = ViewBindings.findChildViewById(view, R.id.question_big_error_empty) as BigProgressErrorView?
        val progressBar = ViewBindings.findChildViewById(view, R.id.question_pregress_bar) as ProgressBar?
        val recycler = ViewBindings.findChildViewById(view, R.id.question_recycler) as DmSafeRecyclerView?
        val toolbar = ViewBindings.findChildViewById(view, R.id.question_toolbar) as DmToolbarView?
        return if (viewDragger == null) {
                // getResourceName turns the numeric ID into its package:type/entry form, so the
                // message names the missing view readably.
                var i = R.id.dragger_delimetr
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
            } else {
                if (viewAppbar == null) {
                    var i = R.id.question_appbar_layout
                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
                } else {
                    if (bigError == null) {
                        var i = R.id.question_big_error
                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
                    } else {
                        if (bigErrorEmpty == null) {
                            var i = R.id.question_big_error_empty
                            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
                        } else {
                            if (progressBar == null) {
                                var i = R.id.question_pregress_bar
                                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
                            } else {
                                if (recycler == null) {
                                    var i = R.id.question_recycler
                                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
                                } else {
                                    if (toolbar == null) {
                                        var i = R.id.question_toolbar
                                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
                                    } else {
                                        // This is reached only when every lookup is non-null.
                                        // Smart casts let the nullable locals be passed as
                                        // non-null constructor arguments, in this order after the
                                        // root.
                                        ReviewsLoadingBinding(
                                            rootView,
                                            viewDragger,
                                            viewAppbar,
                                            bigError,
                                            bigErrorEmpty,
                                            progressBar,
                                            recycler,
                                            toolbar,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }
}
