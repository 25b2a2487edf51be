/*
 * Binds the dash-item button layout to typed references. inflate adds the layout's views into a
 * caller-supplied parent and then hands that parent to bind. bind looks up four children by id and
 * either returns a binding holding them or throws, naming the first one it could not find. The
 * fields are final, so the binding reflects the view tree as it stood when bind ran.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitButtonDashItemViewBinding implements ViewBinding {

    /**
     * Either the view passed to bind or, via inflate, the parent the layout was added to; getRoot
     * returns it unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout uikitButtonDashItemViewContainer;

    @NonNull
    public final AppCompatImageView uikitButtonDashItemViewIcon;

    /**
     * Typed as a plain View because bind does no cast for it, so any view class with this id is
     * accepted.
     */
    @NonNull
    public final View uikitButtonDashItemViewOutline;

    @NonNull
    public final TextView uikitButtonDashItemViewText;

    private UikitButtonDashItemViewBinding(@NonNull View rootView, @NonNull ConstraintLayout uikitButtonDashItemViewContainer, @NonNull AppCompatImageView uikitButtonDashItemViewIcon, @NonNull View uikitButtonDashItemViewOutline, @NonNull TextView uikitButtonDashItemViewText) {
        this.rootView = rootView;
        this.uikitButtonDashItemViewContainer = uikitButtonDashItemViewContainer;
        this.uikitButtonDashItemViewIcon = uikitButtonDashItemViewIcon;
        this.uikitButtonDashItemViewOutline = uikitButtonDashItemViewOutline;
        this.uikitButtonDashItemViewText = uikitButtonDashItemViewText;
    }

    @NonNull
    public static UikitButtonDashItemViewBinding bind(@NonNull View rootView) {
        // id always holds the most recently attempted lookup, which lets the failure path below
        // report exactly the missing view.
        int id = R.id.uikit_button_dash_item_view_container;
        // If a view with this id exists but is not a ConstraintLayout, this cast throws
        // ClassCastException rather than the NullPointerException below.
        ConstraintLayout uikitButtonDashItemViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (uikitButtonDashItemViewContainer != null) {
            id = R.id.uikit_button_dash_item_view_icon;
            AppCompatImageView uikitButtonDashItemViewIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (uikitButtonDashItemViewIcon != null) {
                id = R.id.uikit_button_dash_item_view_outline;
                View uikitButtonDashItemViewOutline = ViewBindings.findChildViewById(rootView, id);
                if (uikitButtonDashItemViewOutline != null) {
                    id = R.id.uikit_button_dash_item_view_text;
                    TextView uikitButtonDashItemViewText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (uikitButtonDashItemViewText != null) {
                        return new UikitButtonDashItemViewBinding(rootView, uikitButtonDashItemViewContainer, uikitButtonDashItemViewIcon, uikitButtonDashItemViewOutline, uikitButtonDashItemViewText);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the icon is absent, id still
        // equals uikit_button_dash_item_view_icon and the message names that entry.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static UikitButtonDashItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, inflate attaches the new views to parent, so
        // bind searches parent and the binding's root is parent.
        inflater.inflate(R.layout.uikit_button_dash_item_view, parent);
        return bind(parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
