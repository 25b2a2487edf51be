/*
 * Looks up each required child of the reviews tab container by id in a fixed order. Once all are
 * found, it wraps the root view and five of those children in a ReviewsTabsBinding. The id
 * variable always holds the view currently being looked up. When any lookup returns null, control
 * drops out of the nested checks with id still pointing at that view, and the thrown message names
 * it.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import ru.melvilor.dmbonus.reviews.databinding.ReviewsTabsBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

// Binds the container layout; throws if any required child view is missing.
class MyQuestionsAndAnswersBinder : Function1<View, ReviewsTabsBinding?> {
    override fun invoke(rootView: View): ReviewsTabsBinding {
        // The collapsing toolbar only gates the remaining lookups; it is not handed to the
        // binding.
        var id = R.id.my_questions_and_answers_appbar_collapsing
        if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as CollapsingToolbarLayout? != null
        ) {
            // Reassigning id before every lookup is what lets the error message identify the first
            // missing view, so new lookups must follow the same pattern.
            id = R.id.my_questions_and_answers_appbar_layout
            val appbarLayout =
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as AppBarLayout?
            if (appbarLayout != null) {
                id = R.id.my_questions_and_answers_tab_layout
                val myQuestionsAndAnswersTabLayout =
                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as TabLayout?
                if (myQuestionsAndAnswersTabLayout != null) {
                    id = R.id.my_questions_and_answers_title
                    val myQuestionsAndAnswersTitle =
                        androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as DmTextView?
                    if (myQuestionsAndAnswersTitle != null) {
                        id = R.id.my_questions_and_answers_toolbar
                        val myQuestionsAndAnswersToolbar =
                            androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as DmToolbarView?
                        if (myQuestionsAndAnswersToolbar != null) {
                            id = R.id.my_questions_and_answers_view_pager
                            val myQuestionsAndAnswersViewPager2 =
                                androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as ViewPager2?
                            if (myQuestionsAndAnswersViewPager2 != null) {
                                // The root itself must be a CoordinatorLayout, otherwise this cast
                                // throws ClassCastException rather than the NullPointerException
                                // used for missing children.
                                return ReviewsTabsBinding(
                                    rootView as CoordinatorLayout,
                                    appbarLayout,
                                    myQuestionsAndAnswersTabLayout,
                                    myQuestionsAndAnswersTitle,
                                    myQuestionsAndAnswersToolbar,
                                    myQuestionsAndAnswersViewPager2
                                )
                            }
                        }
                    }
                }
            }
        }
        // For example, if the tab layout is absent, id still equals
        // R.id.my_questions_and_answers_tab_layout, so getResourceName returns its full
        // "package:id/name" form for the message.
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
