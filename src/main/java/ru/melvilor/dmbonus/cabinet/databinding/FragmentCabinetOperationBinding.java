/*
 * Wraps the operation sheet's FrameLayout root together with its recycler and header. bind casts
 * the view it is given and passes the raw findViewById results to the public constructor, which
 * stores them as they are, without checks.
 */
package ru.melvilor.dmbonus.cabinet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * The bonus operation sheet (fragment_cabinet_operation): its header and the operation's list.
 */
public final class FragmentCabinetOperationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView operationRecycler;
    @NonNull
    public final HeaderForDialogItemView operationHeader;

    public FragmentCabinetOperationBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView operationRecycler, @NonNull HeaderForDialogItemView operationHeader) {
        this.rootView = rootView;
        this.operationRecycler = operationRecycler;
        this.operationHeader = operationHeader;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentCabinetOperationBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the cast runs before either lookup. A root of
        // another type fails with ClassCastException before any child is sought.
        return new FragmentCabinetOperationBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.operation_recycler),
                rootView.findViewById(R.id.operation_header));
    }
}
