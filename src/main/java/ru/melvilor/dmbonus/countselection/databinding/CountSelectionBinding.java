/*
 * Holds the views of the count selection layout and builds them from an inflated root in bind.
 * bind looks up eight children by resource ID, one after another, and stops at the first one that
 * is missing. It then passes them to the constructor, whose parameters are matched by position.
 * The root FrameLayout fills two fields. Each field is final and is set once, so a binding
 * describes a single inflated view tree and is not reused for another.
 */
package ru.melvilor.dmbonus.countselection.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class CountSelectionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final ButtonItemView confirmButton;
    @NonNull
    public final NumberPicker countPicker;
    @NonNull
    public final LinearLayout counterRow;
    @NonNull
    public final HeaderForDialogItemView header;
    @NonNull
    public final ProgressSimpleItemView progress;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This field receives the view with ID count_selection_box_subscription, because bind passes
     * that view in the title position.
     */
    @NonNull
    public final DmTextView subtitle;
    /**
     * This field receives the view with ID count_selection_price_text, because bind passes it in
     * the subtitle position.
     */
    @NonNull
    public final DmTextView title;

    /**
     * The parameter order differs from the field order, and bind depends on this positional order,
     * so reordering the parameters silently swaps views of the same type: title and subtitle are
     * both DmTextView, and rootView and content are both FrameLayout.
     */
    public CountSelectionBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull DmTextView title,
            @NonNull HeaderForDialogItemView header,
            @NonNull ButtonItemView confirmButton,
            @NonNull NumberPicker countPicker,
            @NonNull LinearLayout counterRow,
            @NonNull DmTextView subtitle,
            @NonNull ProgressSimpleItemView progress,
            @NonNull FrameLayout content
    ) {
        this.rootView = rootView;
        this.content = content;
        this.confirmButton = confirmButton;
        this.countPicker = countPicker;
        this.counterRow = counterRow;
        this.header = header;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Binds the views of count_selection_view; the root is both the root view and the content. */
    @NonNull
    public static CountSelectionBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so when a lookup returns null the exception
        // at the end names exactly that missing view, for example count_selection_button when the
        // header was found but the button was not.
        int id = R.id.count_selection_box_list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = R.id.count_selection_box_subscription;
            DmTextView subscription = ViewBindings.findChildViewById(rootView, id);
            if (subscription != null) {
                id = R.id.count_selection_box_subscription_header_view;
                HeaderForDialogItemView header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = R.id.count_selection_button;
                    ButtonItemView button = ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        id = R.id.count_selection_button_picker;
                        NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
                        if (picker != null) {
                            id = R.id.count_selection_container;
                            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                            if (container != null) {
                                id = R.id.count_selection_price_text;
                                DmTextView priceText = ViewBindings.findChildViewById(rootView, id);
                                if (priceText != null) {
                                    id = R.id.count_selection_progress;
                                    ProgressSimpleItemView progress = ViewBindings.findChildViewById(rootView, id);
                                    if (progress != null) {
                                        // The cast requires the root of the layout to be a
                                        // FrameLayout; any other root type throws a
                                        // ClassCastException here instead of the missing-view
                                        // error.
                                        FrameLayout root = (FrameLayout) rootView;
                                        return new CountSelectionBinding(root, list, subscription, header, button, picker,
                                                container, priceText, progress, root);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null, because every branch that
        // finds all eight views returns before this point.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
