/*
 * Binds a layout with an HtmlTextView caption, a plain divider View, an ImageView and a DmTextView
 * title to typed fields by id under a root view. bind checks the four children in order and stops
 * at the first missing one with a NullPointerException naming it. inflate attaches the layout's
 * views to a caller's parent and binds that parent, which then serves as the binding's root.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitFaqItemViewBinding implements ViewBinding {
  /**
   * When built through inflate, this holds the caller's parent rather than a view the binding
   * created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HtmlTextView faqItemCaption;

  @NonNull
  public final View faqItemDivider;

  @NonNull
  public final ImageView faqItemExpand;

  @NonNull
  public final DmTextView faqItemTitle;

  private UikitFaqItemViewBinding(@NonNull View rootView, @NonNull HtmlTextView faqItemCaption,
      @NonNull View faqItemDivider, @NonNull ImageView faqItemExpand,
      @NonNull DmTextView faqItemTitle) {
    this.rootView = rootView;
    this.faqItemCaption = faqItemCaption;
    this.faqItemDivider = faqItemDivider;
    this.faqItemExpand = faqItemExpand;
    this.faqItemTitle = faqItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitFaqItemViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookup order is caption, divider, expand, title, so if several ids are missing the caption
      // is the first one tested and named.
      id = R.id.faq_item_caption;
      HtmlTextView faqItemCaption = (HtmlTextView) ViewBindings.findChildViewById(rootView, id);
      if (faqItemCaption == null) {
        break missingId;
      }

      id = R.id.faq_item_divider;
      // The divider is kept as a plain View with no cast, so a view of any class with this id is
      // accepted.
      View faqItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (faqItemDivider == null) {
        break missingId;
      }

      id = R.id.faq_item_expand;
      ImageView faqItemExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (faqItemExpand == null) {
        break missingId;
      }

      id = R.id.faq_item_title;
      DmTextView faqItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (faqItemTitle == null) {
        break missingId;
      }

      // Only built once all four lookups return non-null, so every public field is set.
      return new UikitFaqItemViewBinding(rootView, faqItemCaption, faqItemDivider,
          faqItemExpand, faqItemTitle);
    }
    // id still holds the id of the lookup that failed when control falls out of the labelled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitFaqItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views go into parent at this call, so bind's lookups run against parent and its existing
    // children as well.
    inflater.inflate(R.layout.uikit_faq_item_view, parent);
    return bind(parent);
  }
}
