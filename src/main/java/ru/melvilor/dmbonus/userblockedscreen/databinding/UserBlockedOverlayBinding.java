/*
 * Wraps the overlay layout, whose root is a LinearLayout holding one required button. bind checks
 * that the button exists and otherwise throws, naming overlay_button.
 */
package ru.melvilor.dmbonus.userblockedscreen.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.zoo.R;

/** View binding of user_blocked_overlay: the page shown once the report is sent. */
public final class UserBlockedOverlayBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout overlayContent;

    @NonNull
    public final ButtonItemView overlayButton;

    private UserBlockedOverlayBinding(@NonNull LinearLayout rootView, @NonNull ButtonItemView overlayButton) {
        this.rootView = rootView;
        // overlayContent and rootView are the same LinearLayout: the overlay's root is exposed
        // under this name as well, with no separate lookup.
        this.overlayContent = rootView;
        this.overlayButton = overlayButton;
    }

    @NonNull
    public static UserBlockedOverlayBinding bind(@NonNull View rootView) {
        int id = R.id.overlay_button;
        ButtonItemView overlayButton = ViewBindings.findChildViewById(rootView, id);
        if (overlayButton != null) {
            // The cast needs the bound view to be a LinearLayout; any other root fails here with a
            // ClassCastException.
            return new UserBlockedOverlayBinding((LinearLayout) rootView, overlayButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
