/*
 * Binds a layout made of a FrameLayout root with one required ProgressBar child. bind finds the
 * spinner by ID and wraps it with the root, throwing NullPointerException that names the ID when
 * the spinner is absent. Both inflate overloads end in bind.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class ProgressFullBinding implements ViewBinding {

    @NonNull
    public final ProgressBar progressFullSpinner;

    @NonNull
    private final FrameLayout rootView;

    private ProgressFullBinding(@NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar) {
        this.rootView = frameLayout;
        this.progressFullSpinner = progressBar;
    }

    @NonNull
    public static ProgressFullBinding bind(@NonNull View view) {
        int id = R.ViewIds.progress_full_spinner;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            // view must be a FrameLayout; any other type throws ClassCastException after the
            // spinner has been found.
            return new ProgressFullBinding((FrameLayout) view, progressBar);
        }
        // Only one lookup exists, so a failure here always names the spinner ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProgressFullBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProgressFullBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. viewGroup only shapes the layout
        // params, and attaching is left to the addView below.
        View view = layoutInflater.inflate(R.layout.progress_full, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
