/*
 * Gives typed access to the settings screen's views. bind finds the progress/error view, the
 * recycler and the inner FrameLayout under a root view, in that order. It builds the binding only
 * when all three exist, with the root cast to FrameLayout. The fields are final, so each binding
 * keeps the views it was built with.
 */
package ru.melvilor.dmbonus.personaldataandsettings.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * settings_new_fragment: the settings list, its progress/error view and the progress overlay shown
 * while a setting is saved.
 */
public final class SettingsNewFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final RecyclerView settingsNewRecycler;
    @NonNull
    public final FrameLayout settingsNewView;

    public SettingsNewFragmentBinding(@NonNull FrameLayout rootView, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView settingsNewRecycler, @NonNull FrameLayout settingsNewView) {
        this.rootView = rootView;
        this.progressError = progressError;
        this.settingsNewRecycler = settingsNewRecycler;
        this.settingsNewView = settingsNewView;
    }

    /**
     * Looks up each view under rootView, which must be the layout's FrameLayout; the first one
     * missing is named in the exception.
     */
    @NonNull
    public static SettingsNewFragmentBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the exception below names the first of the three
        // ids with no match among rootView's descendants.
        int id = R.id.progress_error;
        BigProgressErrorView progressError = ViewBindings.findChildViewById(rootView, id);
        if (progressError != null) {
            id = R.id.settings_new_recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler != null) {
                id = R.id.settings_new_view;
                FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
                if (progressView != null) {
                    // The root must be a FrameLayout as well; any other type fails here with
                    // ClassCastException after all three lookups succeed.
                    return new SettingsNewFragmentBinding((FrameLayout) rootView, progressError, recycler, progressView);
                }
            }
        }
        // Runs only after a null lookup; getResourceName turns the stored id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the FrameLayout that was given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
