package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

/**
 * View holder for a dialog with a header, a recycler and a button container. Fields are final and
 * set once.
 */
public final class MainButtonDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final MainButtonContainerView buttons;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout root;

    /**
     * Three LinearLayout parameters come in the order root, buttonContainer, content. Swapping
     * them still compiles.
     */
    public MainButtonDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout buttonContainer, @NonNull MainButtonContainerView buttons, @NonNull LinearLayout content, @NonNull RecyclerView recycler, @NonNull HeaderForDialogItemView header) {
        this.root = root;
        this.buttonContainer = buttonContainer;
        this.buttons = buttons;
        this.content = content;
        this.recycler = recycler;
        this.header = header;
    }

    /**
     * Returns the outer LinearLayout, not content.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
