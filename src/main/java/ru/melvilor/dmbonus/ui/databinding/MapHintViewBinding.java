/*
 * Binds a layout that consists of a single DmTextView serving as its own root, so no child lookup
 * is needed and mapHintText and getRoot() return the same view. Inflate creates the view detached,
 * adds it to parent only if asked, and then binds it.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class MapHintViewBinding implements ViewBinding {
    @NonNull
    private final DmTextView rootView;

    @NonNull
    public final DmTextView mapHintText;

    private MapHintViewBinding(@NonNull DmTextView rootView, @NonNull DmTextView mapHintText) {
        this.rootView = rootView;
        this.mapHintText = mapHintText;
    }

    @Override
    @NonNull
    public DmTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MapHintViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapHintViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_hint_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapHintViewBinding bind(@NonNull View rootView) {
        // With no lookups there is no missing-id case. The only checks are this null test and the
        // cast below, which fails with ClassCastException if rootView is not a DmTextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        DmTextView mapHintText = (DmTextView) rootView;
        return new MapHintViewBinding((DmTextView) rootView, mapHintText);
    }
}
