/*
 * Binds the switch item layout, a FrameLayout background and a material switch, into a container
 * that the caller supplies. The layout is inflated straight into the parent, and the parent itself
 * becomes the binding's root. getRoot therefore returns the caller's container, not a view owned
 * by this layout. bind finds both views among that container's descendants.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.melvilor.dmbonus.ui.R;

public final class SwitchItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout switchItemBackground;

    @NonNull
    public final SwitchMaterial switchItemSwitch;

    private SwitchItemViewBinding(@NonNull View rootView, @NonNull FrameLayout switchItemBackground,
            @NonNull SwitchMaterial switchItemSwitch) {
        this.rootView = rootView;
        this.switchItemBackground = switchItemBackground;
        this.switchItemSwitch = switchItemSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly even though it is annotated, because the layout is inflated into
        // parent and parent is then passed to bind as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent,
        // which is what lets the bind(parent) call below find them.
        inflater.inflate(R.layout.switch_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SwitchItemViewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so the error after the block names whichever of
        // the two views was absent.
        missingId: {
            id = R.id.switch_item_background;
            FrameLayout switchItemBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchItemBackground == null) {
                break missingId;
            }

            id = R.id.switch_item_switch;
            SwitchMaterial switchItemSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switchItemSwitch == null) {
                break missingId;
            }

            return new SwitchItemViewBinding(rootView, switchItemBackground, switchItemSwitch);
        }
        // Only reached by a break; for example, if the switch is missing, the message carries the
        // resource name of switch_item_switch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
