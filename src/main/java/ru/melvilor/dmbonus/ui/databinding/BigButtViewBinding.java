/*
 * Binds the big button layout's ten child views to typed fields. These are two ImageViews, a
 * background ConstraintLayout, holder and text-container LinearLayouts, three DmTextViews, a
 * CircularProgressIndicator and a top divider. bind resolves them by id under a given root in
 * alphabetical id order and throws on the first missing one. inflate attaches the layout to a
 * parent and then binds against that parent, which becomes the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BigButtViewBinding implements ViewBinding {
    /**
     * Root handed to bind; after inflate it is the parent, so getRoot returns a view that may also
     * hold children the parent already had.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView bigButtBack;

    @NonNull
    public final ConstraintLayout bigButtBackgroundContainer;

    @NonNull
    public final LinearLayout bigButtHolder;

    @NonNull
    public final ImageView bigButtImage;

    @NonNull
    public final DmTextView bigButtLabel;

    @NonNull
    public final CircularProgressIndicator bigButtProgress;

    @NonNull
    public final DmTextView bigButtText;

    @NonNull
    public final DmTextView bigButtText2;

    @NonNull
    public final LinearLayout bigButtTextContainer;

    /**
     * Typed as plain View, so bind accepts any view class under big_butt_top_divider without a
     * cast.
     */
    @NonNull
    public final View bigButtTopDivider;

    /**
     * Private; bind is the only caller and passes only views that were found.
     */
    private BigButtViewBinding(@NonNull View rootView, @NonNull ImageView bigButtBack,
            @NonNull ConstraintLayout bigButtBackgroundContainer, @NonNull LinearLayout bigButtHolder,
            @NonNull ImageView bigButtImage, @NonNull DmTextView bigButtLabel,
            @NonNull CircularProgressIndicator bigButtProgress, @NonNull DmTextView bigButtText,
            @NonNull DmTextView bigButtText2, @NonNull LinearLayout bigButtTextContainer,
            @NonNull View bigButtTopDivider) {
        this.rootView = rootView;
        this.bigButtBack = bigButtBack;
        this.bigButtBackgroundContainer = bigButtBackgroundContainer;
        this.bigButtHolder = bigButtHolder;
        this.bigButtImage = bigButtImage;
        this.bigButtLabel = bigButtLabel;
        this.bigButtProgress = bigButtProgress;
        this.bigButtText = bigButtText;
        this.bigButtText2 = bigButtText2;
        this.bigButtTextContainer = bigButtTextContainer;
        this.bigButtTopDivider = bigButtTopDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BigButtViewBinding bind(@NonNull View rootView) {

        int id;
        // Each step sets id before its lookup, and a break leaves id on the failed step; with
        // big_butt_image and big_butt_text both missing, the error names big_butt_image because it
        // is checked first.
        missingId: {
            id = R.id.big_butt_back;
            ImageView bigButtBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bigButtBack == null) {
                break missingId;
            }

            id = R.id.big_butt_background_container;
            ConstraintLayout bigButtBackgroundContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bigButtBackgroundContainer == null) {
                break missingId;
            }

            id = R.id.big_butt_holder;
            LinearLayout bigButtHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bigButtHolder == null) {
                break missingId;
            }

            id = R.id.big_butt_image;
            ImageView bigButtImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bigButtImage == null) {
                break missingId;
            }

            id = R.id.big_butt_label;
            DmTextView bigButtLabel = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (bigButtLabel == null) {
                break missingId;
            }

            id = R.id.big_butt_progress;
            // A view with this id of a class other than CircularProgressIndicator fails the cast
            // with ClassCastException instead of the missing-view error.
            CircularProgressIndicator bigButtProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (bigButtProgress == null) {
                break missingId;
            }

            id = R.id.big_butt_text;
            DmTextView bigButtText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (bigButtText == null) {
                break missingId;
            }

            // big_butt_text2 is a separate id from big_butt_text, and both must be present for
            // bind to succeed.
            id = R.id.big_butt_text2;
            DmTextView bigButtText2 = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (bigButtText2 == null) {
                break missingId;
            }

            id = R.id.big_butt_text_container;
            LinearLayout bigButtTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bigButtTextContainer == null) {
                break missingId;
            }

            id = R.id.big_butt_top_divider;
            View bigButtTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (bigButtTopDivider == null) {
                break missingId;
            }

            // bigButtLabel, bigButtText and bigButtText2 are all DmTextView, so the compiler
            // cannot catch a swap among these three arguments; order must follow the constructor.
            return new BigButtViewBinding(rootView, bigButtBack, bigButtBackgroundContainer, bigButtHolder,
                    bigButtImage, bigButtLabel, bigButtProgress, bigButtText, bigButtText2, bigButtTextContainer,
                    bigButtTopDivider);
        }
        // Only reached by break; the resource name of the failed id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BigButtViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit check because @NonNull is not enforced at runtime; throws with message
        // "parent".
        if (parent == null) {
           throw new NullPointerException("parent");
        }
        // Attaching inflate; bind then searches parent, so these views must end up among its
        // descendants.
        inflater.inflate(R.layout.big_butt_view, parent);
        return bind(parent);
    }
}
