/*
 * Builds a ReviewsToolbarBinding from an inflated root view by finding five child views by id in a
 * fixed order: appbar, big error, recycler, toolbar, then dragger_delimetr. The lookups are
 * nested, so each one runs only after the one before it succeeded. missingId is moved forward just
 * before each lookup, so when control falls through to the exception it names the view that was
 * not found.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout

import ru.melvilor.dmbonus.reviews.databinding.ReviewsToolbarBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class AllQuestionBindingFactory(): Function1<View, ReviewsToolbarBinding> {
    // Looks up every required child view; the id of the first missing one is reported.
    override fun invoke(view: View): ReviewsToolbarBinding {
        // Example: if the recycler lookup returns null, missingId already holds
        // all_question_recycler, and the exception names that id.
        var missingId = R.id.all_question_appbar_layout
        val appbarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.all_question_appbar_layout)
        if (appbarLayout != null) {
            missingId = R.id.all_question_big_error
            val bigError = ViewBindings.findChildViewById<BigProgressErrorView>(view, R.id.all_question_big_error)
            if (bigError != null) {
                missingId = R.id.all_question_recycler
                val recycler = ViewBindings.findChildViewById<DmSafeRecyclerView>(view, R.id.all_question_recycler)
                if (recycler != null) {
                    missingId = R.id.all_question_toolbar
                    val toolbar = ViewBindings.findChildViewById<DmToolbarView>(view, R.id.all_question_toolbar)
                    if (toolbar != null) {
                        missingId = R.id.dragger_delimetr
                        val draggerDelimetr = ViewBindings.findChildViewById<View>(view, R.id.dragger_delimetr)
                        if (draggerDelimetr != null) {
                            // The root must be a ConstraintLayout; any other root type fails this
                            // cast with ClassCastException instead of the missing-view error.
                            val root = view as ConstraintLayout
                            return ReviewsToolbarBinding(root, appbarLayout, bigError, recycler, toolbar, draggerDelimetr)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
