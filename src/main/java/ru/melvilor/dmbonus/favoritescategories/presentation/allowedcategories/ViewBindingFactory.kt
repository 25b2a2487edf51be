/*
 * Builds a typed ViewBinding for one of two screen layouts, chosen by the index given at
 * construction, by looking up each required child view by ID. Lookups run in a fixed nested order
 * and stop at the first child that is missing. The resource name of that child goes into a thrown
 * NullPointerException. The result is returned as the base ViewBinding type, so a caller must cast
 * it to the concrete binding class that matches its index.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.favoritescategories.databinding.FavoritesCategoriesScreenBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petprofile.impl.databinding.PetProfileScreenBinding

/**
 * Binds the allowed categories screen for index 0 and the pet editor screen for any other index.
 */
internal class ViewBindingFactory(private val classIndex: Int) : (View) -> ViewBinding {
    /**
     * Never returns null: either every required child is found and a binding is returned, or an
     * exception is thrown. The root view itself is cast to CoordinatorLayout, so a layout with a
     * different root type fails with ClassCastException rather than the missing-view message.
     */
    override fun invoke(view: View): ViewBinding {
        // Only 0 is matched explicitly; negative numbers and every other value take the pet editor
        // branch.
        when (classIndex) {
            0 -> {
                // id is reassigned just before each lookup and read only after the nested checks
                // fall through, so at that point it holds the ID of the first child that was not
                // found.
                var id = R.id.allowed_categories_appbar_layout_view
                // The nullable cast turns a missing child into null, which the following if tests;
                // a child of an unexpected type would fail the cast with ClassCastException
                // instead.
                val appBarLayout = ViewBindings.findChildViewById(view, id) as AppBarLayout?
                if (appBarLayout != null) {
                    id = R.id.allowed_categories_appbar_view
                    val appBarView = ViewBindings.findChildViewById(view, id) as AppBarItemView?
                    if (appBarView != null) {
                        id = R.id.allowed_categories_collapsing_view
                        // The collapsing toolbar must be present, but its reference is not kept
                        // and is not passed to the binding.
                        if ((ViewBindings.findChildViewById(view, id) as CollapsingToolbarLayout?) != null) {
                            id = R.id.allowed_categories_description_view
                            val descriptionView = ViewBindings.findChildViewById(view, id) as DmTextItemView?
                            if (descriptionView != null) {
                                id = R.id.allowed_categories_footer_view
                                val footerView = ViewBindings.findChildViewById(view, id) as LinearLayoutCompat?
                                if (footerView != null) {
                                    id = R.id.allowed_categories_list_view
                                    val listView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                                    if (listView != null) {
                                        id = R.id.allowed_categories_progress_view
                                        val progressView = ViewBindings.findChildViewById(view, id) as BigProgressErrorView?
                                        if (progressView != null) {
                                            id = R.id.allowed_categories_scroll_view
                                            val scrollView = ViewBindings.findChildViewById(view, id) as NestedScrollView?
                                            if (scrollView != null) {
                                                id = R.id.allowed_categories_submit_view
                                                val submitView = ViewBindings.findChildViewById(view, id) as ButtonItemView?
                                                if (submitView != null) {
                                                    id = R.id.allowed_categories_title_view
                                                    val titleView = ViewBindings.findChildViewById(view, id) as DmTextItemView?
                                                    if (titleView != null) {
                                                        // In this branch the root is cast only after all ten
                                                        // lookups succeeded; the arguments are positional
                                                        // and must follow the binding constructor's
                                                        // parameter order.
                                                        return FavoritesCategoriesScreenBinding(
                                                            view as CoordinatorLayout,
                                                            appBarLayout,
                                                            appBarView,
                                                            descriptionView,
                                                            footerView,
                                                            listView,
                                                            progressView,
                                                            scrollView,
                                                            submitView,
                                                            titleView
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
                }
                // Worked case: if the app bar layout and app bar view are found but the collapsing
                // layout is missing, id still holds allowed_categories_collapsing_view, so the
                // message names that resource.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // Same first-missing-view pattern as the branch above, applied to the pet editor
                // layout's ten IDs.
                var id = R.id.pets_editor_abl
                val appBarLayout = ViewBindings.findChildViewById(view, id) as AppBarLayout?
                if (appBarLayout != null) {
                    id = R.id.pets_editor_btn_container
                    val buttonContainer = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (buttonContainer != null) {
                        id = R.id.pets_editor_btn_save
                        val saveButton = ViewBindings.findChildViewById(view, id) as ButtonItemView?
                        if (saveButton != null) {
                            id = R.id.pets_editor_confetti
                            val confettiView = ViewBindings.findChildViewById(view, id) as LottieAnimationView?
                            if (confettiView != null) {
                                id = R.id.pets_editor_ctl
                                // As in the first branch, the collapsing toolbar is only checked
                                // for presence and is not handed to the binding.
                                if ((ViewBindings.findChildViewById(view, id) as CollapsingToolbarLayout?) != null) {
                                    id = R.id.pets_editor_delete
                                    val deleteButton = ViewBindings.findChildViewById(view, id) as ButtonItemView?
                                    if (deleteButton != null) {
                                        // Unlike the first branch, the root is cast here, after
                                        // only six children were found, so a root of another type
                                        // fails with ClassCastException before the last four
                                        // lookups run.
                                        val rootLayout = view as CoordinatorLayout
                                        id = R.id.pets_editor_request
                                        val requestView = ViewBindings.findChildViewById(view, id) as BigProgressErrorView?
                                        if (requestView != null) {
                                            id = R.id.pets_editor_rv
                                            val listView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                                            if (listView != null) {
                                                id = R.id.pets_editor_tb
                                                val toolbarView = ViewBindings.findChildViewById(view, id) as AppBarItemView?
                                                if (toolbarView != null) {
                                                    id = R.id.pets_editor_title
                                                    val titleView = ViewBindings.findChildViewById(view, id) as DmTextView?
                                                    if (titleView != null) {
                                                        // rootLayout fills two argument positions, the first
                                                        // and the seventh; the other arguments follow the
                                                        // lookup order except that the collapsing toolbar is
                                                        // left out.
                                                        return PetProfileScreenBinding(
                                                            rootLayout,
                                                            appBarLayout,
                                                            buttonContainer,
                                                            saveButton,
                                                            confettiView,
                                                            deleteButton,
                                                            rootLayout,
                                                            requestView,
                                                            listView,
                                                            toolbarView,
                                                            titleView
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
                }
                // Reached when any lookup returned null; getResourceName turns the numeric id into
                // its package:type/name form for the exception message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
