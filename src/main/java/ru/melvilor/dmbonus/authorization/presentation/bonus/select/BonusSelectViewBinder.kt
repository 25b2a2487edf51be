/*
 * Builds an AuthLottieButtonBinding from an inflated layout by looking up each required child view
 * by id in a fixed order and stopping at the first one that is absent. The id variable holds the
 * id being looked up, so a failed lookup can name the missing view in the thrown
 * NullPointerException.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import ru.melvilor.dmbonus.authorization.databinding.AuthLottieButtonBinding
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

internal class BonusSelectViewBinder : (View) -> AuthLottieButtonBinding {
    override fun invoke(rootView: View): AuthLottieButtonBinding {
        // Reassigned before every lookup, so after a failed lookup it still holds the id that
        // failed, which the error message reports.
        var id = R.id.auth_bonus_select_appbar_view
        val appbarView = ViewBindings.findChildViewById(rootView, id) as AppBarItemView?
        if (appbarView != null) {
            id = R.id.auth_bonus_select_create_action_view
            val createActionView = ViewBindings.findChildViewById(rootView, id) as ButtonItemView?
            if (createActionView != null) {
                id = R.id.auth_bonus_select_exist_action_view
                val existActionView = ViewBindings.findChildViewById(rootView, id) as DmTextItemView?
                if (existActionView != null) {
                    id = R.id.auth_bonus_select_lottie_view
                    val lottieView = ViewBindings.findChildViewById(rootView, id) as LottieAnimationView?
                    if (lottieView != null) {
                        id = R.id.auth_bonus_select_progress_view
                        val progressView = ViewBindings.findChildViewById(rootView, id) as ProgressFullView?
                        if (progressView != null) {
                            id = R.id.auth_bonus_select_rules_text_view
                            val rulesTextView = ViewBindings.findChildViewById(rootView, id) as DmTextItemView?
                            if (rulesTextView != null) {
                                id = R.id.auth_bonus_select_title_view
                                val titleView = ViewBindings.findChildViewById(rootView, id) as DmTextView?
                                if (titleView != null) {
                                    // The root view is cast to ConstraintLayout, so a layout with
                                    // another root type fails here with a ClassCastException
                                    // instead of the missing-view error.
                                    return AuthLottieButtonBinding(
                                        rootView as ConstraintLayout,
                                        appbarView,
                                        createActionView,
                                        existActionView,
                                        lottieView,
                                        progressView,
                                        rulesTextView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the lottie view is absent, id is still
        // R.id.auth_bonus_select_lottie_view, and getResourceName gives its full package:type/name
        // form for the message.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
