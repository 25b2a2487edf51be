/*
 * Looks up the five child views of the main button container layout by resource ID and holds them
 * as typed fields, so callers reach them without repeated lookups. inflate adds the layout into a
 * given parent and then calls bind on that parent, which becomes the root returned by getRoot.
 * bind throws a NullPointerException naming the first ID it cannot find, so a binding exists only
 * when all five views are present.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class MainButtonContainerViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout mainButtonContainerViewButtonsContainer;

    @NonNull
    public final TextView mainButtonContainerViewComment;

    @NonNull
    public final View mainButtonContainerViewDelimiter;

    @NonNull
    public final ButtonItemView mainButtonContainerViewFirstButton;

    @NonNull
    public final ButtonItemView mainButtonContainerViewSecondButton;

    /**
     * Private; instances come only from bind, after every view has been found non-null.
     */
    private MainButtonContainerViewBinding(@NonNull View view, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull View delimiter, @NonNull ButtonItemView firstButton, @NonNull ButtonItemView secondButton) {
        this.rootView = view;
        this.mainButtonContainerViewButtonsContainer = linearLayout;
        this.mainButtonContainerViewComment = textView;
        this.mainButtonContainerViewDelimiter = delimiter;
        this.mainButtonContainerViewFirstButton = firstButton;
        this.mainButtonContainerViewSecondButton = secondButton;
    }

    @NonNull
    public static MainButtonContainerViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names that view; for example, a missing comment TextView leaves id at
        // main_button_container_view_comment.
        int id = R.id.main_button_container_view_buttons_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.main_button_container_view_comment;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.main_button_container_view_delimiter;
                View delimiter = ViewBindings.findChildViewById(view, id);
                if (delimiter != null) {
                    id = R.id.main_button_container_view_first_button;
                    ButtonItemView firstButton = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                    if (firstButton != null) {
                        id = R.id.main_button_container_view_second_button;
                        ButtonItemView secondButton = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                        if (secondButton != null) {
                            return new MainButtonContainerViewBinding(view, linearLayout, textView, delimiter, firstButton, secondButton);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; a view of the wrong type would instead fail at
        // its cast with ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MainButtonContainerViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // With a non-null root, LayoutInflater attaches the inflated views to viewGroup, so
            // bind searches viewGroup and keeps it as rootView.
            layoutInflater.inflate(R.layout.main_button_container_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
