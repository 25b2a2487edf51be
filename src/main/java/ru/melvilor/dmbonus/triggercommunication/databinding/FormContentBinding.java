/*
 * Binds the trigger communication form. bind looks up the button, rating item, HTML text, text
 * field and title inside an existing FormContentView and stores them with that view as the root.
 * Lookups run in a fixed order and stop at the first missing view, which is reported through an
 * exception naming its resource ID.
 */
package ru.melvilor.dmbonus.triggercommunication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.melvilor.dmbonus.triggercommunication.ui.content.FormContentView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.rating.RatingItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class FormContentBinding implements ViewBinding {

    @NonNull
    public final HtmlTextView description;

    @NonNull
    public final FormContentView formContent;

    @NonNull
    public final ButtonItemView ratingButton;

    @NonNull
    public final RatingItemView ratingItem;

    @NonNull
    public final TextFieldItemView textField;

    @NonNull
    public final DmTextView title;

    /**
     * The view found under R.id.text becomes description, and the one under R.id.button becomes
     * ratingButton.
     */
    public FormContentBinding(@NonNull FormContentView formContentView, @NonNull ButtonItemView buttonItemView, @NonNull RatingItemView ratingItemView, @NonNull HtmlTextView htmlTextView, @NonNull TextFieldItemView textFieldItemView, @NonNull DmTextView dmTextView) {
        this.formContent = formContentView;
        this.ratingButton = buttonItemView;
        this.ratingItem = ratingItemView;
        this.description = htmlTextView;
        this.textField = textFieldItemView;
        this.title = dmTextView;
    }

    /** The form's views, merged into the form view (trigger_form_content_view). */
    @NonNull
    public static FormContentBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so the exception after the chain names exactly
        // the first view not found. For example, if button and rating_item exist but text does
        // not, id is R.id.text and text_field and title are never searched.
        int id = R.id.button;
        ButtonItemView button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.rating_item;
            RatingItemView ratingItem = ViewBindings.findChildViewById(rootView, id);
            if (ratingItem != null) {
                id = R.id.text;
                HtmlTextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    id = R.id.text_field;
                    TextFieldItemView textField = ViewBindings.findChildViewById(rootView, id);
                    if (textField != null) {
                        id = R.id.title;
                        DmTextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The root must be a FormContentView; any other View gets through the
                            // lookups and then fails this cast with ClassCastException.
                            return new FormContentBinding((FormContentView) rootView, button, ratingItem, text, textField, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.formContent;
    }
}
