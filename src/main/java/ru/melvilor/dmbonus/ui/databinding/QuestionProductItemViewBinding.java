/*
 * Gives typed access to the create button, text, title and image of the question-product layout.
 * inflate puts the layout's views directly into the given parent and binds against that parent, so
 * the parent becomes the root. bind works on any view that already contains these children. It
 * searches by ID in a fixed order, stops at the first absent view and reports it by resource name.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class QuestionProductItemViewBinding implements ViewBinding {
    /**
     * When created by inflate, this is the parent passed in rather than a view defined by the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ButtonItemView questionProductItemViewBtnCreate;

    @NonNull
    public final DmTextView questionProductItemViewText;

    @NonNull
    public final DmTextView questionProductItemViewTitle;

    @NonNull
    public final ImageView questionProductIv;

    private QuestionProductItemViewBinding(@NonNull View rootView,
            @NonNull ButtonItemView questionProductItemViewBtnCreate,
            @NonNull DmTextView questionProductItemViewText, @NonNull DmTextView questionProductItemViewTitle,
            @NonNull ImageView questionProductIv) {
        this.rootView = rootView;
        this.questionProductItemViewBtnCreate = questionProductItemViewBtnCreate;
        this.questionProductItemViewText = questionProductItemViewText;
        this.questionProductItemViewTitle = questionProductItemViewTitle;
        this.questionProductIv = questionProductIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check runs up front because a null parent would leave nothing attached and nothing
        // for bind to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the views land among its
        // children and the return value is ignored.
        inflater.inflate(R.layout.question_product_item_view, parent);

        // Searching parent means a view with the same ID that is already inside it may be the one
        // found.
        return bind(parent);
    }

    @NonNull
    public static QuestionProductItemViewBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id;
        missingId: {
            // The order is button, text, title, image; if only the title is missing, id becomes
            // question_product_item_view_title and the block ends before the image is searched.
            id = R.ViewIds.question_product_item_view_btn_create;
            // A view with this ID but another type throws ClassCastException instead of producing
            // the missing-view message.
            ButtonItemView questionProductItemViewBtnCreate = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
            if (questionProductItemViewBtnCreate == null) {
                break missingId;
            }

            id = R.ViewIds.question_product_item_view_text;
            DmTextView questionProductItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (questionProductItemViewText == null) {
                break missingId;
            }

            id = R.ViewIds.question_product_item_view_title;
            DmTextView questionProductItemViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (questionProductItemViewTitle == null) {
                break missingId;
            }

            id = R.ViewIds.question_product_iv;
            ImageView questionProductIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (questionProductIv == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; rootView is stored without a cast, so
            // any View type can serve as the root.
            return new QuestionProductItemViewBinding(rootView, questionProductItemViewBtnCreate,
                    questionProductItemViewText, questionProductItemViewTitle, questionProductIv);
        }
        // getResourceName throws Resources.NotFoundException if the ID does not belong to these
        // resources; otherwise it gives the package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
