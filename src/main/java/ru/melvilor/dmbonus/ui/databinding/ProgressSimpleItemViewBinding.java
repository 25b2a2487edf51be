/*
 * Binds a progress item made of a required ProgressBar and a required AppCompatButton. Its only
 * inflate adds the layout's content straight into a caller-supplied parent and then binds against
 * that parent, so the parent itself becomes the root. bind checks the progress bar before the
 * button and reports the first missing ID.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class ProgressSimpleItemViewBinding implements ViewBinding {

    @NonNull
    public final ProgressBar progressSimpleItemProgress;

    @NonNull
    public final AppCompatButton progressSimpleItemReload;

    /**
     * Typed as a plain View because the root is whatever parent was inflated into or passed to
     * bind, not a view this layout creates.
     */
    @NonNull
    private final View rootView;

    private ProgressSimpleItemViewBinding(@NonNull View view, @NonNull ProgressBar progressBar, @NonNull AppCompatButton appCompatButton) {
        this.rootView = view;
        this.progressSimpleItemProgress = progressBar;
        this.progressSimpleItemReload = appCompatButton;
    }

    @NonNull
    public static ProgressSimpleItemViewBinding bind(@NonNull View view) {
        int id = R.ViewIds.progress_simple_item_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.ViewIds.progress_simple_item_reload;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (appCompatButton != null) {
                // No cast: the view is stored as given, so any view type is accepted as root.
                return new ProgressSimpleItemViewBinding(view, progressBar, appCompatButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProgressSimpleItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parameter is annotated non-null but still checked. A null parent throws
        // NullPointerException with the message parent before any inflation.
        if (viewGroup != null) {
            // The two-argument inflate attaches the content to viewGroup, so the lookups in bind
            // run over the parent's children.
            layoutInflater.inflate(R.layout.progress_simple_item_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
