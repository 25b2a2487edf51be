/*
 * Binding for a dialog layout built from three LinearLayouts, a button container, a header and a
 * filter RecyclerView. The constructor stores the six references as given and inflates or
 * validates nothing.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class MainButtonDialogBinding implements ViewBinding {
    /**
     * Filled from the constructor parameter buttonContainer, whose name differs from this field's.
     */
    @NonNull
    public final LinearLayout selectDeliveryFilterBottomSheet;

    /**
     * Filled from the parameter buttons.
     */
    @NonNull
    public final MainButtonContainerView selectDeliveryFilterButtons;

    @NonNull
    public final LinearLayout selectDeliveryFullContent;

    @NonNull
    public final HeaderForDialogItemView selectDeliveryFullHeader;

    /**
     * Filled from the parameter recycler, while the header parameter fills
     * selectDeliveryFullHeader.
     */
    @NonNull
    public final RecyclerView selectDeliveryFullFilter;

    @NonNull
    public final LinearLayout root;

    /**
     * Three LinearLayout parameters come in the order root, selectDeliveryFilterBottomSheet,
     * selectDeliveryFullContent. Swapping them still compiles.
     */
    public MainButtonDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout buttonContainer, @NonNull MainButtonContainerView buttons, @NonNull LinearLayout content, @NonNull RecyclerView recycler, @NonNull HeaderForDialogItemView header) {
        this.root = root;
        this.selectDeliveryFilterBottomSheet = buttonContainer;
        this.selectDeliveryFilterButtons = buttons;
        this.selectDeliveryFullContent = content;
        this.selectDeliveryFullFilter = recycler;
        this.selectDeliveryFullHeader = header;
    }

    /**
     * Returns the outer LinearLayout, not selectDeliveryFullContent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
