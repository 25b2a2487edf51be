/*
 * Binds a filter category block: a LinearLayout root, a narrow button, a RecyclerView and a plain
 * View named surface. The inflate overloads create the layout as its own tree, add it to a parent
 * only on request, and bind the new root. bind checks the button first, takes the root as clRoot,
 * then looks up the list and the surface. It throws with the first missing ID's resource name, so
 * a returned binding holds no null fields.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;

public final class FilterCategoryBlockItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonNarrowItemView buttonNarrow;

    /**
     * The same object as rootView, taken from the root in bind rather than found by ID.
     */
    @NonNull
    public final LinearLayout clRoot;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed only as View, so bind checks just its presence and any view class carrying this ID is
     * accepted.
     */
    @NonNull
    public final View surface;

    private FilterCategoryBlockItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull ButtonNarrowItemView buttonNarrow, @NonNull LinearLayout clRoot,
            @NonNull RecyclerView recyclerView, @NonNull View surface) {
        this.rootView = rootView;
        this.buttonNarrow = buttonNarrow;
        this.clRoot = clRoot;
        this.recyclerView = recyclerView;
        this.surface = surface;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterCategoryBlockItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterCategoryBlockItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the addView below is the only attach
        // step and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.filter_category_block_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterCategoryBlockItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_narrow;
            ButtonNarrowItemView buttonNarrow = (ButtonNarrowItemView) ViewBindings.findChildViewById(rootView, id);
            if (buttonNarrow == null) {
                break missingId;
            }

            // This cast sits between lookups, so a root that is not a LinearLayout throws
            // ClassCastException only after button_narrow was found.
            LinearLayout clRoot = (LinearLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.surface;
            // No cast is needed here, so the only failure for this lookup is absence.
            View surface = ViewBindings.findChildViewById(rootView, id);
            if (surface == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as clRoot, so both fields name
            // one LinearLayout.
            return new FilterCategoryBlockItemViewBinding((LinearLayout) rootView, buttonNarrow,
                    clRoot, recyclerView, surface);
        }
        // Resolves the ID held at the failed lookup into its resource name, for example
        // recycler_view when the list is the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
