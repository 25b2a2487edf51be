/*
 * Binds the info item shown for a sent review: an image plus two DmTextViews, one for the thanks
 * text and one for the info text. The inflate method inflates the layout into the supplied parent
 * and binds that parent, so the parent itself becomes the root. The bind method checks the three
 * children in order and returns a binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewSuccessfullySentReviewInfoItemBinding implements ViewBinding {
  /**
   * Holds the parent from inflate or the view passed to bind, with no type requirement beyond
   * View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView successfullySentReviewInfoImage;

  @NonNull
  public final DmTextView successfullySentReviewInfoInfoText;

  @NonNull
  public final DmTextView successfullySentReviewInfoThanksText;

  private ViewSuccessfullySentReviewInfoItemBinding(@NonNull View rootView,
      @NonNull ImageView successfullySentReviewInfoImage,
      @NonNull DmTextView successfullySentReviewInfoInfoText,
      @NonNull DmTextView successfullySentReviewInfoThanksText) {
    this.rootView = rootView;
    this.successfullySentReviewInfoImage = successfullySentReviewInfoImage;
    this.successfullySentReviewInfoInfoText = successfullySentReviewInfoInfoText;
    this.successfullySentReviewInfoThanksText = successfullySentReviewInfoThanksText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuccessfullySentReviewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected explicitly before
    // the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views into parent, so the result is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.view_successfully_sent_review_info_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSuccessfullySentReviewInfoItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failing lookup. For example, if the image is found but the info
    // text is not, the exception names R.id.successfully_sent_review_info_info_text, and the
    // thanks text is never looked up.
    missingId: {
      id = R.id.successfully_sent_review_info_image;
      ImageView successfullySentReviewInfoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (successfullySentReviewInfoImage == null) {
        break missingId;
      }

      id = R.id.successfully_sent_review_info_info_text;
      DmTextView successfullySentReviewInfoInfoText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (successfullySentReviewInfoInfoText == null) {
        break missingId;
      }

      id = R.id.successfully_sent_review_info_thanks_text;
      DmTextView successfullySentReviewInfoThanksText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (successfullySentReviewInfoThanksText == null) {
        break missingId;
      }

      // Reached only after all three lookups returned a view.
      return new ViewSuccessfullySentReviewInfoItemBinding(rootView,
          successfullySentReviewInfoImage, successfullySentReviewInfoInfoText,
          successfullySentReviewInfoThanksText);
    }
    // Converts the integer id to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
