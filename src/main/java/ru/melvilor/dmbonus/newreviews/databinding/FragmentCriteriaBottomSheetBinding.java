/*
 * Wraps the criteria bottom sheet layout in typed references: a FrameLayout root holding a
 * RecyclerView, a ButtonItemView and a close ImageView. Either inflate overload builds the view
 * tree and passes it to bind. bind resolves the children by id and calls the private constructor
 * only once all three are found. Otherwise it throws a NullPointerException naming the first id
 * that failed.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class FragmentCriteriaBottomSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView criteriaRecyclerView;

    @NonNull
    public final ButtonItemView criteriaSheetBottomButton;

    @NonNull
    public final ImageView criteriaSheetClose;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private FragmentCriteriaBottomSheetBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView criteriaRecyclerView, @NonNull ButtonItemView criteriaSheetBottomButton,
            @NonNull ImageView criteriaSheetClose) {
        this.rootView = rootView;
        this.criteriaRecyclerView = criteriaRecyclerView;
        this.criteriaSheetBottomButton = criteriaSheetBottomButton;
        this.criteriaSheetClose = criteriaSheetClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCriteriaBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCriteriaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the layout root rather than
        // parent. Parent still supplies layout parameters. The root is added by hand when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_criteria_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCriteriaBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error below, with id still
        // holding the id that failed. For example, a missing close icon leaves id at
        // R.id.criteria_sheet_close.
        missingId: {
            id = R.id.criteria_recycler_view;
            RecyclerView criteriaRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (criteriaRecyclerView == null) {
                break missingId;
            }

            id = R.id.criteria_sheet_bottom_button;
            ButtonItemView criteriaSheetBottomButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
            if (criteriaSheetBottomButton == null) {
                break missingId;
            }

            id = R.id.criteria_sheet_close;
            ImageView criteriaSheetClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (criteriaSheetClose == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new FragmentCriteriaBottomSheetBinding((FrameLayout) rootView, criteriaRecyclerView,
                    criteriaSheetBottomButton, criteriaSheetClose);
        }
        // Reached only through a break. getResourceName turns the integer id into its
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
