/*
 * Binds the marketing_story_item layout, whose root is a FrameLayout, to an image view and a title
 * text view found beneath it. inflate either leaves the new view detached or adds it to the given
 * parent, and in both cases passes the inflated root to bind. bind looks up the two children in
 * order and throws, naming the first missing ID.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class MarketingStoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView marketingStoryItemImage;

  /**
   * The same object as rootView and as what getRoot returns, exposed under a name from the layout.
   */
  @NonNull
  public final FrameLayout marketingStoryItemRoot;

  @NonNull
  public final DmTextView marketingStoryItemTitle;

  private MarketingStoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView marketingStoryItemImage,
      @NonNull FrameLayout marketingStoryItemRoot,
      @NonNull DmTextView marketingStoryItemTitle) {
    this.rootView = rootView;
    this.marketingStoryItemImage = marketingStoryItemImage;
    this.marketingStoryItemRoot = marketingStoryItemRoot;
    this.marketingStoryItemTitle = marketingStoryItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters on the layout's root are not resolved against any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets inflation build layout parameters suited to that parent
    // without attaching. Attachment is done separately below, so root is always the inflated view
    // and never the parent.
    View root = inflater.inflate(R.layout.marketing_story_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here; inflate(inflater) never takes this
      // branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingStoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ru.melvilor.dmbonus.ui.R.id.marketing_story_item_image;
      ImageView marketingStoryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (marketingStoryItemImage == null) {
        break missingId;
      }

      // The cast runs only after the image lookup succeeds, so a root that is not a FrameLayout
      // but holds the image fails with a ClassCastException rather than the missing-view error.
      FrameLayout marketingStoryItemRoot = (FrameLayout) rootView;

      id = ru.melvilor.dmbonus.ui.R.id.marketing_story_item_title;
      DmTextView marketingStoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketingStoryItemTitle == null) {
        break missingId;
      }

      return new MarketingStoryItemBinding((FrameLayout) rootView, marketingStoryItemImage,
          marketingStoryItemRoot, marketingStoryItemTitle);
    }
    // Only the image and title IDs can reach here; the root itself is never looked up by ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
