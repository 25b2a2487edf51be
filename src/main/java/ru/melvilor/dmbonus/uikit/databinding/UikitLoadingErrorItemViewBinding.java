/*
 * Holds typed references to the three views of the loading-error layout. The static bind method
 * looks up each view by id under a given root and builds the holder only when all three are found;
 * otherwise it throws, naming the first missing id. The inflate method fills a parent with the
 * layout and then binds against that same parent.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitLoadingErrorItemViewBinding implements ViewBinding {
    /**
     * This is whatever view bind received, so after inflate it is the parent group rather than a
     * view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout uikitLoadingErrorBackground;

    @NonNull
    public final ButtonItemView uikitLoadingErrorBtn;

    @NonNull
    public final DmTextView uikitLoadingErrorTitle;

    private UikitLoadingErrorItemViewBinding(@NonNull View rootView,
            @NonNull ConstraintLayout uikitLoadingErrorBackground,
            @NonNull ButtonItemView uikitLoadingErrorBtn,
            @NonNull DmTextView uikitLoadingErrorTitle) {
        this.rootView = rootView;
        this.uikitLoadingErrorBackground = uikitLoadingErrorBackground;
        this.uikitLoadingErrorBtn = uikitLoadingErrorBtn;
        this.uikitLoadingErrorTitle = uikitLoadingErrorTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitLoadingErrorItemViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id just
        // tried, so the throw below reports the first missing view in lookup order. A view with
        // the right id but another class fails with ClassCastException, because the generic lookup
        // result is cast to the declared type.
        missingId: {
            id = R.id.uikit_loading_error_background;
            ConstraintLayout uikitLoadingErrorBackground = ViewBindings.findChildViewById(rootView, id);
            if (uikitLoadingErrorBackground == null) {
                break missingId;
            }

            id = R.id.uikit_loading_error_btn;
            ButtonItemView uikitLoadingErrorBtn = ViewBindings.findChildViewById(rootView, id);
            if (uikitLoadingErrorBtn == null) {
                break missingId;
            }

            id = R.id.uikit_loading_error_title;
            DmTextView uikitLoadingErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (uikitLoadingErrorTitle == null) {
                break missingId;
            }

            return new UikitLoadingErrorItemViewBinding(rootView, uikitLoadingErrorBackground,
                    uikitLoadingErrorBtn, uikitLoadingErrorTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitLoadingErrorItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new content to parent, and bind then searches
        // parent for the three ids.
        inflater.inflate(R.layout.uikit_loading_error_item_view, parent);
        return UikitLoadingErrorItemViewBinding.bind(parent);
    }
}
