/*
 * Holds direct references to the five views of the web-auth action selection layout: a
 * LinearLayout root, a dialog header, a description text and two buttons. The constructor stores
 * each view as given, and getRoot returns the root, so a host such as a dialog attaches that
 * LinearLayout as its content and reads the children from these fields.
 */
package ru.melvilor.dmbonus.webauthactionselection.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class WebAuthActionSelectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ButtonItemView webAuthActionSelectionCancel;

    @NonNull
    public final DmTextItemView webAuthActionSelectionDescription;

    @NonNull
    public final HeaderForDialogItemView webAuthActionSelectionHeader;

    @NonNull
    public final ButtonItemView webAuthActionSelectionSuccess;

    /**
     * webAuthActionSelectionCancel and webAuthActionSelectionSuccess share a type, so swapped arguments still compile but bind
     * the wrong buttons.
     */
    public WebAuthActionSelectionBinding(@NonNull LinearLayout rootView, @NonNull ButtonItemView webAuthActionSelectionCancel, @NonNull DmTextItemView webAuthActionSelectionDescription, @NonNull HeaderForDialogItemView webAuthActionSelectionHeader, @NonNull ButtonItemView webAuthActionSelectionSuccess) {
        this.root = rootView;
        this.webAuthActionSelectionCancel = webAuthActionSelectionCancel;
        this.webAuthActionSelectionDescription = webAuthActionSelectionDescription;
        this.webAuthActionSelectionHeader = webAuthActionSelectionHeader;
        this.webAuthActionSelectionSuccess = webAuthActionSelectionSuccess;
    }

    /**
     * The root is returned as a plain View, which is the type ViewBinding requires; callers that
     * need LinearLayout methods can read the root field directly instead.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
