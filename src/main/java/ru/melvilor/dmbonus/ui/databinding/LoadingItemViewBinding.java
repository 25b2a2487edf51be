/*
 * Binds the loading item layout, whose root is a FrameLayout holding one
 * CircularProgressIndicator. Both inflate overloads go through bind, which looks up the indicator
 * and throws if the layout lacks it, so a returned binding always holds both views.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.melvilor.dmbonus.ui.R;

public final class LoadingItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircularProgressIndicator loadingView;

    private LoadingItemViewBinding(@NonNull FrameLayout rootView,
            @NonNull CircularProgressIndicator loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached, so parent only supplies layout params. If attachToParent is true, a
        // null parent would fail at addView.
        View root = inflater.inflate(R.layout.loading_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingItemViewBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the id reported on failure is always loading_view.
        missingId: {
            id = R.id.loading_view;
            CircularProgressIndicator loadingView = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a FrameLayout; any other type
            // causes ClassCastException.
            return new LoadingItemViewBinding((FrameLayout) rootView, loadingView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
