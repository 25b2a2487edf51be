/*
 * Holds a typed reference to the single CircularProgressIndicator of the loading layout. bind
 * finds it by id under a root or throws, naming the id; inflate fills a parent with the layout and
 * binds against that parent, so getRoot then returns the parent.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitLoadingItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CircularProgressIndicator uikitLoadingItemProgressView;

    private UikitLoadingItemViewBinding(@NonNull View rootView,
            @NonNull CircularProgressIndicator uikitLoadingItemProgressView) {
        this.rootView = rootView;
        this.uikitLoadingItemProgressView = uikitLoadingItemProgressView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitLoadingItemViewBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, reaching the break always means the progress indicator was not found
        // under rootView, and the code after the block reports its name.
        missingId: {
            id = R.id.uikit_loading_item_progress_view;
            // A view found under this id but of another class throws ClassCastException here,
            // since the generic result is cast to CircularProgressIndicator.
            CircularProgressIndicator uikitLoadingItemProgressView = ViewBindings.findChildViewById(rootView, id);
            if (uikitLoadingItemProgressView == null) {
                break missingId;
            }

            return new UikitLoadingItemViewBinding(rootView, uikitLoadingItemProgressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitLoadingItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached to parent, and the lookup runs against parent rather than against
        // a separately returned root.
        inflater.inflate(R.layout.uikit_loading_item_view, parent);
        return UikitLoadingItemViewBinding.bind(parent);
    }
}
