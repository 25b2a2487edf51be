/*
 * Binds the seven widgets of the family info layout to typed final fields, so callers do not look
 * them up themselves: a scroll view, an icon, title and description texts, two text buttons and a
 * large button. bind searches for each id in turn under the given view. It either builds the
 * binding with every widget found or throws with the name of the first id it could not find.
 * inflate expands the layout into a required parent and then binds that parent, so the parent
 * becomes the root. The private constructor sets every field once, and none of them change
 * afterwards.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FamilyInfoViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final DmTextView familyInfoButton;
    @NonNull
    public final DmTextView familyInfoCancellationButton;
    @NonNull
    public final DmTextView familyInfoDescription;
    @NonNull
    public final ImageView familyInfoIco;
    @NonNull
    public final ButtonItemView familyInfoLargeButton;
    @NonNull
    public final ScrollView familyInfoScrollView;
    @NonNull
    public final DmTextView familyInfoTitle;

    /**
     * Only bind calls this, and only after every lookup returned non-null, which is what keeps all
     * NonNull fields true.
     */
    private FamilyInfoViewBinding(@NonNull View rootView, @NonNull DmTextView familyInfoButton, @NonNull DmTextView familyInfoCancellationButton, @NonNull DmTextView familyInfoDescription, @NonNull ImageView familyInfoIco, @NonNull ButtonItemView familyInfoLargeButton, @NonNull ScrollView familyInfoScrollView, @NonNull DmTextView familyInfoTitle) {
        this.rootView = rootView;
        this.familyInfoButton = familyInfoButton;
        this.familyInfoCancellationButton = familyInfoCancellationButton;
        this.familyInfoDescription = familyInfoDescription;
        this.familyInfoIco = familyInfoIco;
        this.familyInfoLargeButton = familyInfoLargeButton;
        this.familyInfoScrollView = familyInfoScrollView;
        this.familyInfoTitle = familyInfoTitle;
    }

    @NonNull
    public static FamilyInfoViewBinding bind(@NonNull View view) {
        // The same id variable is reassigned before each lookup, so if one fails, the exception
        // below names exactly that id and not a later one.
        int id = R.ViewIds.family_info_button;
        // The cast applies to whatever the lookup returns, so a view with this id but a different
        // class throws ClassCastException instead of the missing-view error.
        DmTextView familyInfoButton = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (familyInfoButton != null) {
            id = R.ViewIds.family_info_cancellation_button;
            DmTextView familyInfoCancellationButton = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (familyInfoCancellationButton != null) {
                id = R.ViewIds.family_info_description;
                DmTextView familyInfoDescription = (DmTextView) ViewBindings.findChildViewById(view, id);
                if (familyInfoDescription != null) {
                    id = R.ViewIds.family_info_ico;
                    ImageView familyInfoIco = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (familyInfoIco != null) {
                        id = R.ViewIds.family_info_large_button;
                        ButtonItemView familyInfoLargeButton = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                        if (familyInfoLargeButton != null) {
                            id = R.ViewIds.family_info_scroll_view;
                            ScrollView familyInfoScrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                            if (familyInfoScrollView != null) {
                                id = R.ViewIds.family_info_title;
                                DmTextView familyInfoTitle = (DmTextView) ViewBindings.findChildViewById(view, id);
                                if (familyInfoTitle != null) {
                                    // Argument order must match the constructor's parameters. Four
                                    // of them are DmTextView, so swapping two would still compile
                                    // but bind the wrong widgets.
                                    return new FamilyInfoViewBinding(view, familyInfoButton, familyInfoCancellationButton, familyInfoDescription, familyInfoIco, familyInfoLargeButton, familyInfoScrollView, familyInfoTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the first six views exist
        // but the title does not, id still holds family_info_title and its resource name ends the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FamilyInfoViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Because a non-null root is given without an attach flag, the inflater adds the
            // layout's views into viewGroup. That is why the next line binds viewGroup instead of
            // a returned child.
            layoutInflater.inflate(R.layout.family_info_view, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected with a NullPointerException whose message is just "parent",
        // since there would be nothing to attach the layout to or bind.
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
