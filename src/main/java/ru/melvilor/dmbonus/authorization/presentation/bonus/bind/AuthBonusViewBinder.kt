/*
 * Turns an inflated root view into an AuthButtonProgressBinding by looking up each required child
 * by ID. The lookups run one after another, each nested inside the previous one's success, so the
 * first ID that finds nothing ends the chain. The method then throws a NullPointerException
 * carrying that ID's resource name. The binding is built only when every lookup succeeds, with the
 * root cast to FrameLayout.
 */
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
     * The result is typed Any?, so for kind 0 callers must cast it to AuthButtonProgressBinding;
     * the input for that kind must be a View, or the cast throws ClassCastException.
     */
    override operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Lookups search the children of this root, so the root itself never matches one
                // of the IDs.
                val view = input as View
                // missingViewId always holds the ID checked last, so when a check gives null the error names
                // the first missing view.
                var missingViewId = R.id.auth_bonus_other_bind_action_view
                // Each cast is to a nullable type, so an absent view gives null rather than an
                // exception, while a view of the wrong class still throws ClassCastException.
                val actionView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_action_view) as DmTextItemView?
                if (actionView != null) {
                    missingViewId = R.id.auth_bonus_other_bind_appbar_view
                    val appBarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_appbar_view) as AppBarLayout?
                    if (appBarView != null) {
                        missingViewId = R.id.auth_bonus_other_bind_button_view
                        val buttonView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_button_view) as ButtonItemView?
                        if (buttonView != null) {
                            missingViewId = R.id.auth_bonus_other_bind_collapsing_view
                            // The collapsing toolbar is checked like the other views, so a layout
                            // without it fails here.
                            val collapsingView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_collapsing_view) as CollapsingToolbarLayout?
                            if (collapsingView != null) {
                                missingViewId = R.id.auth_bonus_other_bind_progress_view
                                val progressView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_progress_view) as ProgressFullView?
                                if (progressView != null) {
                                    missingViewId = R.id.auth_bonus_other_bind_subtitle_view
                                    val subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_subtitle_view) as DmTextItemView?
                                    if (subtitleView != null) {
                                        missingViewId = R.id.auth_bonus_other_bind_title_view
                                        val titleView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_title_view) as DmTextItemView?
                                        if (titleView != null) {
                                            missingViewId = R.id.auth_bonus_other_bind_toolbar_view
                                            val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.auth_bonus_other_bind_toolbar_view) as AppBarItemView?
                                            if (toolbarView != null) {
                                                // Arguments must follow the constructor's parameter
                                                // order; swapping two views of the same class, such
                                                // as the three DmTextItemViews, would still compile
                                                // but bind the wrong views.
                                                return AuthButtonProgressBinding(
                                                    view as FrameLayout,
                                                    actionView,
                                                    appBarView,
                                                    buttonView,
                                                    progressView,
                                                    subtitleView,
                                                    titleView,
                                                    toolbarView,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the stored ID
                // into its package:type/name form for the message and throws
                // Resources.NotFoundException if the ID is unknown.
                val resourceName = view.resources.getResourceName(missingViewId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> return input
        }
    }

}
