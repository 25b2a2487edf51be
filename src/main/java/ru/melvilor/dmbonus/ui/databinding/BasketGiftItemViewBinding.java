/*
 * Binds the four child views of the basket gift item layout to typed final fields, so callers
 * reach them without repeated lookups. bind searches for the ids in a fixed order. It either
 * returns a fully populated instance or throws, naming the first id it could not find. inflate
 * first inflates the layout into a supplied parent and then runs bind on that parent, so the
 * parent itself becomes the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BasketGiftItemViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the parent container, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BigButtItemView basketGiftBtn;

  @NonNull
  public final ImageView basketGiftImage;

  @NonNull
  public final DmTextView basketGiftTitle;

  @NonNull
  public final ConstraintLayout contentContainer;

  private BasketGiftItemViewBinding(@NonNull View rootView, @NonNull BigButtItemView basketGiftBtn,
      @NonNull ImageView basketGiftImage, @NonNull DmTextView basketGiftTitle,
      @NonNull ConstraintLayout contentContainer) {
    this.rootView = rootView;
    this.basketGiftBtn = basketGiftBtn;
    this.basketGiftImage = basketGiftImage;
    this.basketGiftTitle = basketGiftTitle;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketGiftItemViewBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup returns null and control
    // breaks out of the block, the message names the exact missing view. A view that is found but
    // has the wrong class fails its cast with ClassCastException instead.
    int id;
    missingId: {
      id = R.id.basket_gift_btn;
      BigButtItemView basketGiftBtn = (BigButtItemView) ViewBindings.findChildViewById(rootView, id);
      if (basketGiftBtn == null) {
        break missingId;
      }

      id = R.id.basket_gift_image;
      ImageView basketGiftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (basketGiftImage == null) {
        break missingId;
      }

      id = R.id.basket_gift_title;
      DmTextView basketGiftTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketGiftTitle == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      return new BasketGiftItemViewBinding(rootView, basketGiftBtn, basketGiftImage,
          basketGiftTitle, contentContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BasketGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind then
    // searches parent rather than a returned root.
    inflater.inflate(R.layout.basket_gift_item_view, parent);
    return BasketGiftItemViewBinding.bind(parent);
  }
}
