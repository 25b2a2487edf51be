/*
 * Binds the category list-item layout, which holds thirteen required children: four guidelines, a
 * badge, an icon button, caption and title text views, a divider, an image, leading and trailing
 * images, and a container for the texts. inflate attaches the layout into a caller's parent and
 * binds that parent. bind resolves every child by id through a nested chain of lookups and returns
 * one holder only when all thirteen are present; otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitCategoryItemViewBinding implements ViewBinding {

    /**
     * The four guidelines are required like any other child, so a layout lacking one fails bind
     * even though guidelines draw nothing.
     */
    @NonNull
    public final Guideline uikitListItemGuidelineBottom;

    @NonNull
    public final Guideline uikitListItemGuidelineEnd;

    @NonNull
    public final Guideline uikitListItemGuidelineStart;

    @NonNull
    public final Guideline uikitListItemGuidelineTop;

    @NonNull
    public final BadgeItemView uikitListItemViewBadge;

    /**
     * bind only casts this view to ButtonIconItemView; its own children are not bound here.
     */
    @NonNull
    public final ButtonIconItemView uikitListItemViewButtonIcon;

    @NonNull
    public final DmTextView uikitListItemViewCaption;

    /**
     * A plain View with no cast in bind, so its class in the layout is unconstrained.
     */
    @NonNull
    public final View uikitListItemViewDivider;

    @NonNull
    public final ImageView uikitListItemViewImage;

    @NonNull
    public final ImageView uikitListItemViewLeading;

    /**
     * If a container of a different class carries this id, the cast in bind throws.
     */
    @NonNull
    public final ConstraintLayout uikitListItemViewTextsLayout;

    @NonNull
    public final DmTextView uikitListItemViewTitle;

    @NonNull
    public final ImageView uikitListItemViewTrailing;

    /**
     * Either the view given to bind or the parent given to inflate.
     */
    @NonNull
    private final View rootView;

    /**
     * Argument order must match the bind call below. Swapping two arguments of the same type, such
     * as two guidelines or two ImageViews, would still compile yet store the wrong views.
     */
    private UikitCategoryItemViewBinding(@NonNull View rootView, @NonNull Guideline uikitListItemGuidelineBottom, @NonNull Guideline uikitListItemGuidelineEnd, @NonNull Guideline uikitListItemGuidelineStart, @NonNull Guideline uikitListItemGuidelineTop, @NonNull BadgeItemView uikitListItemViewBadge, @NonNull ButtonIconItemView uikitListItemViewButtonIcon, @NonNull DmTextView uikitListItemViewCaption, @NonNull View uikitListItemViewDivider, @NonNull ImageView uikitListItemViewImage, @NonNull ImageView uikitListItemViewLeading, @NonNull ConstraintLayout uikitListItemViewTextsLayout, @NonNull DmTextView uikitListItemViewTitle, @NonNull ImageView uikitListItemViewTrailing) {
        this.rootView = rootView;
        this.uikitListItemGuidelineBottom = uikitListItemGuidelineBottom;
        this.uikitListItemGuidelineEnd = uikitListItemGuidelineEnd;
        this.uikitListItemGuidelineStart = uikitListItemGuidelineStart;
        this.uikitListItemGuidelineTop = uikitListItemGuidelineTop;
        this.uikitListItemViewBadge = uikitListItemViewBadge;
        this.uikitListItemViewButtonIcon = uikitListItemViewButtonIcon;
        this.uikitListItemViewCaption = uikitListItemViewCaption;
        this.uikitListItemViewDivider = uikitListItemViewDivider;
        this.uikitListItemViewImage = uikitListItemViewImage;
        this.uikitListItemViewLeading = uikitListItemViewLeading;
        this.uikitListItemViewTextsLayout = uikitListItemViewTextsLayout;
        this.uikitListItemViewTitle = uikitListItemViewTitle;
        this.uikitListItemViewTrailing = uikitListItemViewTrailing;
    }

    @NonNull
    public static UikitCategoryItemViewBinding bind(@NonNull View rootView) {
        // Lookups follow the field order: the four guidelines first, then badge through trailing.
        int id = R.id.uikit_list_item_guideline_bottom;
        Guideline uikitListItemGuidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (uikitListItemGuidelineBottom != null) {
            id = R.id.uikit_list_item_guideline_end;
            Guideline uikitListItemGuidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (uikitListItemGuidelineEnd != null) {
                id = R.id.uikit_list_item_guideline_start;
                Guideline uikitListItemGuidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (uikitListItemGuidelineStart != null) {
                    id = R.id.uikit_list_item_guideline_top;
                    Guideline uikitListItemGuidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    // Each nesting level runs only if all earlier lookups succeeded, so a missing
                    // guideline stops the chain before any content view is searched.
                    if (uikitListItemGuidelineTop != null) {
                        id = R.id.uikit_list_item_view_badge;
                        BadgeItemView uikitListItemViewBadge = (BadgeItemView) ViewBindings.findChildViewById(rootView, id);
                        if (uikitListItemViewBadge != null) {
                            id = R.id.uikit_list_item_view_button_icon;
                            ButtonIconItemView uikitListItemViewButtonIcon = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
                            if (uikitListItemViewButtonIcon != null) {
                                id = R.id.uikit_list_item_view_caption;
                                DmTextView uikitListItemViewCaption = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                if (uikitListItemViewCaption != null) {
                                    id = R.id.uikit_list_item_view_divider;
                                    // No cast here, so the divider may be any View subclass.
                                    View uikitListItemViewDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (uikitListItemViewDivider != null) {
                                        id = R.id.uikit_list_item_view_image;
                                        ImageView uikitListItemViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (uikitListItemViewImage != null) {
                                            id = R.id.uikit_list_item_view_leading;
                                            ImageView uikitListItemViewLeading = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (uikitListItemViewLeading != null) {
                                                id = R.id.uikit_list_item_view_texts_layout;
                                                ConstraintLayout uikitListItemViewTextsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (uikitListItemViewTextsLayout != null) {
                                                    id = R.id.uikit_list_item_view_title;
                                                    DmTextView uikitListItemViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (uikitListItemViewTitle != null) {
                                                        id = R.id.uikit_list_item_view_trailing;
                                                        ImageView uikitListItemViewTrailing = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (uikitListItemViewTrailing != null) {
                                                            // The only point where a binding is created;
                                                            // reaching it means all thirteen lookups returned
                                                            // non-null.
                                                            return new UikitCategoryItemViewBinding(rootView, uikitListItemGuidelineBottom, uikitListItemGuidelineEnd, uikitListItemGuidelineStart, uikitListItemGuidelineTop, uikitListItemViewBadge, uikitListItemViewButtonIcon, uikitListItemViewCaption, uikitListItemViewDivider, uikitListItemViewImage, uikitListItemViewLeading, uikitListItemViewTextsLayout, uikitListItemViewTitle, uikitListItemViewTrailing);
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
                }
            }
        }
        // For example, if only the title view is missing, id was last set to
        // uikit_list_item_view_title, so the message ends with that entry name. getResourceName
        // itself throws Resources.NotFoundException if id is not in the resources.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static UikitCategoryItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This check is needed because @NonNull is only an annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent before bind, so the returned binding's root is parent.
        inflater.inflate(R.layout.uikit_category_item_view, parent);
        return bind(parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
