/*
 * Gives typed access to the blocked-user screen's views under a FrameLayout root: a main container
 * with its list, a text and two buttons, plus an included overlay. bind checks six ids in a fixed
 * order and stops at the first one that is missing. The overlay is found as a plain View and
 * passed to UserBlockedOverlayBinding.bind, so this binding owns a nested binding, whose own
 * required view is checked only after every view here is found.
 */
package ru.melvilor.dmbonus.userblockedscreen.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/** View binding of fragment_user_blocked_screen: the main content and the success overlay. */
public final class FragmentUserBlockedScreenBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final RecyclerView mainRecycler;

    @NonNull
    public final DmTextView textForDisabledButton;

    @NonNull
    public final ButtonItemView firstButton;

    @NonNull
    public final ButtonItemView secondButton;

    /**
     * A nested binding rather than a view; its getRoot returns the included overlay view.
     */
    @NonNull
    public final UserBlockedOverlayBinding overlay;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private FragmentUserBlockedScreenBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainContent, @NonNull RecyclerView mainRecycler, @NonNull DmTextView textForDisabledButton, @NonNull ButtonItemView firstButton, @NonNull ButtonItemView secondButton, @NonNull UserBlockedOverlayBinding overlay) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.mainRecycler = mainRecycler;
        this.textForDisabledButton = textForDisabledButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.overlay = overlay;
    }

    @NonNull
    public static FragmentUserBlockedScreenBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception at the end names the lookup that
        // failed.
        int id = R.id.main_content;
        LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
        if (mainContent != null) {
            id = R.id.main_recycler;
            RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
            if (mainRecycler != null) {
                id = R.id.text_for_disabled_button;
                DmTextView textForDisabledButton = ViewBindings.findChildViewById(rootView, id);
                if (textForDisabledButton != null) {
                    id = R.id.first_button;
                    ButtonItemView firstButton = ViewBindings.findChildViewById(rootView, id);
                    if (firstButton != null) {
                        id = R.id.second_button;
                        ButtonItemView secondButton = ViewBindings.findChildViewById(rootView, id);
                        if (secondButton != null) {
                            id = R.id.overlay;
                            // Looked up as a plain View because only the nested binding needs its
                            // concrete type; that bind casts it to LinearLayout.
                            View overlay = ViewBindings.findChildViewById(rootView, id);
                            if (overlay != null) {
                                // If the overlay has no overlay_button, the nested bind throws its
                                // own NullPointerException naming that id, not the one below.
                                return new FragmentUserBlockedScreenBinding((FrameLayout) rootView, mainContent, mainRecycler, textForDisabledButton, firstButton, secondButton, UserBlockedOverlayBinding.bind(overlay));
                            }
                        }
                    }
                }
            }
        }
        // id is the first of the six lookups that returned null; for example, if only
        // second_button is missing, the message names second_button and overlay is never searched
        // for.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
