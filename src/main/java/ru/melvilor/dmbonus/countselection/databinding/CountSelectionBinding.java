package ru.melvilor.dmbonus.countselection.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

/**
 * Holds the views of the count selection layout. Every field is non-null and set once in the
 * constructor, so callers need no null checks.
 */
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
    @NonNull
    public final DmTextView subtitle;
    @NonNull
    public final DmTextView title;

    /**
     * Parameters come in a different order from the fields. Two DmTextView and two FrameLayout
     * arguments share types, so swapping them still compiles but binds the wrong views.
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

    /**
     * Returns the outer FrameLayout, not content; that is the view to attach.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
