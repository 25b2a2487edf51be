package ru.melvilor.dmbonus.triggercommunication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.melvilor.dmbonus.triggercommunication.ui.content.FormContentView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.rating.RatingItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

/**
 * View binding for form content: a title, an HTML description, a rating item with its button, and
 * a text field.
 */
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
     * The parameter order differs from the field order, with the button and rating item before the
     * description. Arguments must follow the parameter list.
     */
    public FormContentBinding(@NonNull FormContentView formContentView, @NonNull ButtonItemView buttonItemView, @NonNull RatingItemView ratingItemView, @NonNull HtmlTextView htmlTextView, @NonNull TextFieldItemView textFieldItemView, @NonNull DmTextView dmTextView) {
        this.formContent = formContentView;
        this.ratingButton = buttonItemView;
        this.ratingItem = ratingItemView;
        this.description = htmlTextView;
        this.textField = textFieldItemView;
        this.title = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // There is no separate rootView field. The form content view itself is the root.
        return this.formContent;
    }
}
