package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.authorization.databinding.AuthButtonProgressBinding
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.zoo.R

// Kind 0 binds the bonus bind screen layout; any other kind returns its argument unchanged.
internal class AuthBonusViewBinder(val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 0 casts input to View, so an input of any other type throws ClassCastException.
     */
    override operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val view = input as View
                // i always holds the ID checked last, so when a check gives null the error names
                // the first missing view.
                var i = R.id.auth_bonus_other_bind_action_view
                // All eight IDs must give non-null views, checked in this order; the first null
                // skips the rest and falls through to the throw.
                val view1 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_action_view) as DmTextItemView?
                if (view1 != null) {
                    i = R.id.auth_bonus_other_bind_appbar_view
                    val view2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_appbar_view) as AppBarLayout?
                    if (view2 != null) {
                        i = R.id.auth_bonus_other_bind_button_view
                        val view3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_button_view) as ButtonItemView?
                        if (view3 != null) {
                            i = R.id.auth_bonus_other_bind_collapsing_view
                            val view4 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_collapsing_view) as CollapsingToolbarLayout?
                            if (view4 != null) {
                                i = R.id.auth_bonus_other_bind_progress_view
                                val view5 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_progress_view) as ProgressFullView?
                                if (view5 != null) {
                                    i = R.id.auth_bonus_other_bind_subtitle_view
                                    val view6 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_subtitle_view) as DmTextItemView?
                                    if (view6 != null) {
                                        i = R.id.auth_bonus_other_bind_title_view
                                        val view7 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_title_view) as DmTextItemView?
                                        if (view7 != null) {
                                            i = R.id.auth_bonus_other_bind_toolbar_view
                                            val view8 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_toolbar_view) as AppBarItemView?
                                            if (view8 != null) {
                                                // The root is cast to FrameLayout, so the layout's
                                                // root must be one.
                                                return AuthButtonProgressBinding(
                                                    view as FrameLayout,
                                                    view1,
                                                    view2,
                                                    view3,
                                                    view5,
                                                    view6,
                                                    view7,
                                                    view8,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a check returned null; getResourceName turns the ID into a
                // readable name for the message.
                val resourceName = view.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> return input
        }
    }

}
