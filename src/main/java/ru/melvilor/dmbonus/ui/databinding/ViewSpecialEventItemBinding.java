/*
 * Binds five views of a special event item: a plain View circle, an image, and three DmTextView
 * texts. inflate adds the layout into a caller-supplied parent, and bind searches that parent for
 * each id in turn. The first id it cannot find stops the search, and the thrown exception carries
 * that id's resource name. getRoot returns the view bind was given.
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

public final class ViewSpecialEventItemBinding implements ViewBinding {
    /**
     * The view bind searched; after inflate it is the parent group.
     */
    @NonNull
    private final View rootView;

    /**
     * Typed as plain View, so any widget class with this id will match.
     */
    @NonNull
    public final View specialEventCircle;

    @NonNull
    public final ImageView specialEventImage;

    @NonNull
    public final DmTextView specialEventName;

    @NonNull
    public final DmTextView specialEventPercents;

    @NonNull
    public final DmTextView specialEventTextBefore;

    private ViewSpecialEventItemBinding(@NonNull View rootView,
            @NonNull View specialEventCircle, @NonNull ImageView specialEventImage,
            @NonNull DmTextView specialEventName, @NonNull DmTextView specialEventPercents,
            @NonNull DmTextView specialEventTextBefore) {
        this.rootView = rootView;
        this.specialEventCircle = specialEventCircle;
        this.specialEventImage = specialEventImage;
        this.specialEventName = specialEventName;
        this.specialEventPercents = specialEventPercents;
        this.specialEventTextBefore = specialEventTextBefore;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSpecialEventItemBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id first, so after a break it names exactly the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.special_event_circle;
            // No cast is applied here, so this lookup can fail only because the view is absent,
            // never because of its class.
            View specialEventCircle = ViewBindings.findChildViewById(rootView, id);
            if (specialEventCircle == null) {
                break missingId;
            }

            id = R.id.special_event_image;
            // The remaining lookups cast to a concrete class, and a view of the wrong class throws
            // ClassCastException before the null check.
            ImageView specialEventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (specialEventImage == null) {
                break missingId;
            }

            id = R.id.special_event_name;
            DmTextView specialEventName = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (specialEventName == null) {
                break missingId;
            }

            id = R.id.special_event_percents;
            DmTextView specialEventPercents = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (specialEventPercents == null) {
                break missingId;
            }

            id = R.id.special_event_text_before;
            DmTextView specialEventTextBefore = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (specialEventTextBefore == null) {
                break missingId;
            }

            // Reached only when all five lookups find a view.
            return new ViewSpecialEventItemBinding((View) rootView, specialEventCircle, specialEventImage, specialEventName, specialEventPercents, specialEventTextBefore);
        }
        // Example: with the circle, image and name present but special_event_percents missing, the
        // break happens at the fourth lookup, special_event_text_before is never searched for, and
        // the message names the percents id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewSpecialEventItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent at runtime, which @NonNull alone does not do.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflated views go straight into parent, and bind then runs against parent as the root.
        inflater.inflate(R.layout.view_special_event_item, parent);
        return ViewSpecialEventItemBinding.bind(parent);
    }
}
