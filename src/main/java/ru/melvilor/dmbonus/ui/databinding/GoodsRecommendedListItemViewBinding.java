/*
 * Binds the four views of the recommended-goods list layout to typed fields, so callers skip
 * repeated lookups by ID. inflate adds the layout's views straight into the given parent and hands
 * that parent to bind, so the parent itself becomes the binding's root. bind looks up each child
 * in a fixed order and either builds the binding or throws, naming the first ID it could not find.
 * All fields are set once in the constructor and never reassigned.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class GoodsRecommendedListItemViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, which is the parent when the binding came from
   * inflate; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonItemView goodsRecommendedListButton;

  @NonNull
  public final RecyclerContainerItemView goodsRecommendedListRecycler;

  @NonNull
  public final DmTextView goodsRecommendedListTitle;

  @NonNull
  public final LinearLayout goodsRecommendedListTop;

  private GoodsRecommendedListItemViewBinding(@NonNull View rootView,
      @NonNull ButtonItemView goodsRecommendedListButton,
      @NonNull RecyclerContainerItemView goodsRecommendedListRecycler,
      @NonNull DmTextView goodsRecommendedListTitle, @NonNull LinearLayout goodsRecommendedListTop) {
    this.rootView = rootView;
    this.goodsRecommendedListButton = goodsRecommendedListButton;
    this.goodsRecommendedListRecycler = goodsRecommendedListRecycler;
    this.goodsRecommendedListTitle = goodsRecommendedListTitle;
    this.goodsRecommendedListTop = goodsRecommendedListTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsRecommendedListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached into it and it then serves as
    // the root; with no parent there would be nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to that parent, so
    // each call on the same parent adds another set of views.
    inflater.inflate(R.layout.goods_recommended_list_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodsRecommendedListItemViewBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so when a lookup returns null it still holds the failing
    // ID for the error path after the labeled block.
    int id;
    // Each break skips the constructor call; the return inside runs only when all four lookups
    // succeed. Lookups run button, recycler, title, top, so with title and top both absent the
    // error names title.
    missingId: {
      id = R.ViewIds.goods_recommended_list_button;
      // The cast throws ClassCastException if a view with this ID exists but is not a
      // ButtonItemView; only an absent view leads to the missing-ID error.
      ButtonItemView goodsRecommendedListButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (goodsRecommendedListButton == null) {
        break missingId;
      }

      id = R.ViewIds.goods_recommended_list_recycler;
      RecyclerContainerItemView goodsRecommendedListRecycler =
          (RecyclerContainerItemView) ViewBindings.findChildViewById(rootView, id);
      if (goodsRecommendedListRecycler == null) {
        break missingId;
      }

      id = R.ViewIds.goods_recommended_list_title;
      DmTextView goodsRecommendedListTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsRecommendedListTitle == null) {
        break missingId;
      }

      id = R.ViewIds.goods_recommended_list_top;
      LinearLayout goodsRecommendedListTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsRecommendedListTop == null) {
        break missingId;
      }

      return new GoodsRecommendedListItemViewBinding(rootView, goodsRecommendedListButton,
          goodsRecommendedListRecycler, goodsRecommendedListTitle, goodsRecommendedListTop);
    }
    // Reached only through a break; it turns the numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
