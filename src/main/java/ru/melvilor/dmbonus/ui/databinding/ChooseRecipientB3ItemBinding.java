/*
 * Holds the icon, name and phone views of a recipient row. inflate merges the row's views into a
 * required parent and binds to that parent; bind looks the three IDs up in order: icon, name,
 * phone. Missing views make bind throw a NullPointerException whose message carries the resource
 * name of the first absent ID. The binding keeps no state beyond the references set once in its
 * private constructor.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ChooseRecipientB3ItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView chooseRecipientItemIco;

    @NonNull
    public final DmTextView chooseRecipientItemName;

    @NonNull
    public final DmTextView chooseRecipientItemPhone;

    private ChooseRecipientB3ItemBinding(@NonNull View rootView,
            @NonNull ImageView chooseRecipientItemIco,
            @NonNull DmTextView chooseRecipientItemName,
            @NonNull DmTextView chooseRecipientItemPhone) {
        // rootView is whatever was passed to bind; after inflate it is the parent, not a view this
        // class created.
        this.rootView = rootView;
        this.chooseRecipientItemIco = chooseRecipientItemIco;
        this.chooseRecipientItemName = chooseRecipientItemName;
        this.chooseRecipientItemPhone = chooseRecipientItemPhone;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseRecipientB3ItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block has one exit per lookup, and every exit leads to the shared error path
        // below.
        missingId: {
            id = R.id.choose_recipient_item_ico;
            ImageView chooseRecipientItemIco = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chooseRecipientItemIco == null) {
                break missingId;
            }

            id = R.id.choose_recipient_item_name;
            DmTextView chooseRecipientItemName = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (chooseRecipientItemName == null) {
                break missingId;
            }

            id = R.id.choose_recipient_item_phone;
            // Both the name and the phone must be DmTextView instances; a plain TextView carrying
            // this ID makes the cast throw instead of the missing-view path.
            DmTextView chooseRecipientItemPhone = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (chooseRecipientItemPhone == null) {
                break missingId;
            }

            return new ChooseRecipientB3ItemBinding(rootView, chooseRecipientItemIco,
                    chooseRecipientItemName, chooseRecipientItemPhone);
        }
        // The ID is resolved to its resource name only on failure, so a successful bind does no
        // resource lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChooseRecipientB3ItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views become children of parent, which is why bind(parent) can find them; any other
        // children of parent are searched as well.
        inflater.inflate(R.layout.choose_recipient_b3_item, parent);
        return bind(parent);
    }
}
