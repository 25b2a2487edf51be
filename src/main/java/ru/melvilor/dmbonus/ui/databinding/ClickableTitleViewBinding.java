/*
 * Wraps a clickable title whose root is a FrameLayout holding a text view and a chevron image.
 * Both inflate overloads create the layout as a standalone view, optionally add it to a parent,
 * and then call bind on that new view, so the lookups search only the inflated tree. bind can also
 * wrap an existing view, provided it is a FrameLayout containing both IDs.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ClickableTitleViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DmTextView clickableTitle;

    @NonNull
    public final ImageView clickableTitleChevron;

    private ClickableTitleViewBinding(@NonNull FrameLayout rootView,
            @NonNull DmTextView clickableTitle, @NonNull ImageView clickableTitleChevron) {
        this.rootView = rootView;
        this.clickableTitle = clickableTitle;
        this.clickableTitleChevron = clickableTitleChevron;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickableTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickableTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent only supply layout params. Attaching is done by the addView
        // below, so a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.clickable_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root, not on parent, so views elsewhere in parent cannot satisfy
        // the lookups.
        return bind(root);
    }

    @NonNull
    public static ClickableTitleViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clickable_title;
            DmTextView clickableTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (clickableTitle == null) {
                break missingId;
            }

            id = R.id.clickable_title_chevron;
            ImageView clickableTitleChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clickableTitleChevron == null) {
                break missingId;
            }

            // The cast happens only here, so a root that is not a FrameLayout throws
            // ClassCastException after both children were found.
            return new ClickableTitleViewBinding((FrameLayout) rootView, clickableTitle,
                    clickableTitleChevron);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
