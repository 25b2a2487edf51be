/*
 * Binds the basket variants layout's progress view, recycler container and title to typed final
 * fields. inflate adds the layout's views to a caller-supplied parent and passes that parent to
 * bind. bind then looks up the three children by id in order and returns an instance only when all
 * three exist. Otherwise it throws, naming the id that was missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView;
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BasketVariantsViewBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, because no separate layout root is kept.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressSimpleItemView basketVariantsProgress;

  @NonNull
  public final RecyclerContainerItemView basketVariantsRecyclerContainer;

  @NonNull
  public final DmTextView basketVariantsTitle;

  private BasketVariantsViewBinding(@NonNull View rootView,
      @NonNull ProgressSimpleItemView basketVariantsProgress,
      @NonNull RecyclerContainerItemView basketVariantsRecyclerContainer,
      @NonNull DmTextView basketVariantsTitle) {
    this.rootView = rootView;
    this.basketVariantsProgress = basketVariantsProgress;
    this.basketVariantsRecyclerContainer = basketVariantsRecyclerContainer;
    this.basketVariantsTitle = basketVariantsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketVariantsViewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here. A null result breaks out of the labelled block with id
    // still set, which lets the exception report which view was absent. Lookups after the missing
    // one are never attempted.
    int id;
    missingId: {
      id = R.id.basket_variants_progress;
      ProgressSimpleItemView basketVariantsProgress = (ProgressSimpleItemView) ViewBindings.findChildViewById(rootView, id);
      if (basketVariantsProgress == null) {
        break missingId;
      }

      id = R.id.basket_variants_recycler_container;
      RecyclerContainerItemView basketVariantsRecyclerContainer = (RecyclerContainerItemView) ViewBindings.findChildViewById(rootView, id);
      if (basketVariantsRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.basket_variants_title;
      DmTextView basketVariantsTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketVariantsTitle == null) {
        break missingId;
      }

      return new BasketVariantsViewBinding(rootView, basketVariantsProgress,
          basketVariantsRecyclerContainer, basketVariantsTitle);
    }
    // getResourceName converts the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BasketVariantsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the parameter name before inflation, because the layout can
    // only be added into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to parent, so bind on the next line
    // searches parent for them.
    inflater.inflate(R.layout.basket_variants_view, parent);
    return BasketVariantsViewBinding.bind(parent);
  }
}
