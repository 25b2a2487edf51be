package ru.melvilor.dmbonus.basepresentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

/**
 * Holds the progress-list views under the root FrameLayout: header, text field, list, button and a
 * combined progress/error view.
 */
public final class ProgressListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final TextFieldItemView textField;
    @NonNull
    public final ModalHeaderItemView header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BigProgressErrorView progressError;

    /**
     * All arguments are stored as given. No view is created, inflated or attached here.
     */
    public ProgressListBinding(@NonNull FrameLayout root, @NonNull ButtonItemView button, @NonNull TextFieldItemView textField,
            @NonNull ModalHeaderItemView header, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView progressError) {
        this.root = root;
        this.button = button;
        this.textField = textField;
        this.header = header;
        this.recyclerView = recyclerView;
        this.progressError = progressError;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
