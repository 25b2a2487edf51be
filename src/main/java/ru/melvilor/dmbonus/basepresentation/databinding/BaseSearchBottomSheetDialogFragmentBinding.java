/*
 * Holds typed references to the views of a search bottom sheet, so that a fragment can reach them
 * as fields instead of looking them up by id. It has no inflate or bind method. The caller finds
 * the views itself and passes them all to the public constructor, and getRoot returns the
 * FrameLayout it was given as root.
 */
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
 * Binding of base_search_bottom_sheet_dialog_fragment: header, text field, list, button and a
 * combined progress/error view under the root FrameLayout.
 */
public final class BaseSearchBottomSheetDialogFragmentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ButtonItemView baseSearchBottomButton;
    @NonNull
    public final TextFieldItemView baseSearchField;
    @NonNull
    public final ModalHeaderItemView baseSearchHeader;
    @NonNull
    public final RecyclerView baseSearchList;
    @NonNull
    public final BigProgressErrorView baseSearchRequest;

    public BaseSearchBottomSheetDialogFragmentBinding(@NonNull FrameLayout root, @NonNull ButtonItemView baseSearchBottomButton, @NonNull TextFieldItemView baseSearchField,
            @NonNull ModalHeaderItemView baseSearchHeader, @NonNull RecyclerView baseSearchList, @NonNull BigProgressErrorView baseSearchRequest) {
        this.root = root;
        this.baseSearchBottomButton = baseSearchBottomButton;
        this.baseSearchField = baseSearchField;
        this.baseSearchHeader = baseSearchHeader;
        this.baseSearchList = baseSearchList;
        this.baseSearchRequest = baseSearchRequest;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
