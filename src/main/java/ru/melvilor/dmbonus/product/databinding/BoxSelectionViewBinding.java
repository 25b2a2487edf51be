/*
 * View binding for box_selection_view, a LinearLayout root holding one NumberPicker. inflate
 * creates the layout and passes its root to bind. bind finds the picker by id among the root's
 * children and throws NullPointerException naming that id if it is absent. boxSelectionViewTop is
 * the root view, the same object getRoot() returns.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;

public final class BoxSelectionViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPicker boxSelectionButtonPicker;

    @NonNull
    public final LinearLayout boxSelectionViewTop;

    private BoxSelectionViewBinding(@NonNull LinearLayout rootView,
                                    @NonNull NumberPicker boxSelectionButtonPicker,
                                    @NonNull LinearLayout boxSelectionViewTop) {
        this.rootView = rootView;
        this.boxSelectionButtonPicker = boxSelectionButtonPicker;
        this.boxSelectionViewTop = boxSelectionViewTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoxSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoxSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Inflated unattached in all cases; when attachToParent is true the view is added by
        // addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.box_selection_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoxSelectionViewBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup can fail, so id is always R.id.box_selection_button_picker whenever the
        // block is left by break.
        missingId: {
            id = R.id.box_selection_button_picker;
            NumberPicker boxSelectionButtonPicker = ViewBindings.findChildViewById(rootView, id);
            if (boxSelectionButtonPicker == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            LinearLayout boxSelectionViewTop = (LinearLayout) rootView;

            return new BoxSelectionViewBinding((LinearLayout) rootView, boxSelectionButtonPicker,
                    boxSelectionViewTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
