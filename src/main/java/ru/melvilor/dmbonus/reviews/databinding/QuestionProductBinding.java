/*
 * Holds typed references to the button, title, subtitle and image of a question-product item. It
 * inflates the item's layout directly into the QuestionProductItemView, which then serves as the
 * binding's root, and finds each child by id so callers can skip repeated lookups.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class QuestionProductBinding implements ViewBinding {

    @NonNull
    public final QuestionProductItemView rootView;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final ImageView image;

    public QuestionProductBinding(@NonNull QuestionProductItemView rootView, @NonNull ButtonItemView button, @NonNull DmTextView title, @NonNull DmTextView subtitle, @NonNull ImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates question_product_item_view into the item view itself, which becomes the root. */
    @NonNull
    public static QuestionProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull QuestionProductItemView parent) {
        // Passing parent as the root attaches the inflated children to it. That is why the lookups
        // below search parent itself and why getRoot returns that same view.
        inflater.inflate(R.layout.question_product_item_view, parent);
        // Arguments must follow the constructor order: button, title, subtitle, image. The
        // subtitle field is filled from the view whose id ends in _text.
        return new QuestionProductBinding(parent, parent.findViewById(R.id.question_product_item_view_btn_create),
                parent.findViewById(R.id.question_product_item_view_title), parent.findViewById(R.id.question_product_item_view_text),
                parent.findViewById(R.id.question_product_iv));
    }
}
