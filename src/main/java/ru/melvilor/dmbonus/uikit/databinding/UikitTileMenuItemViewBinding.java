/*
 * Gives typed access to the uikit_tile_menu_item_view layout: four Guideline views, a background
 * image, an icon, a caption, a count badge and an interval text view. inflate attaches the layout
 * to a caller's parent and binds that parent, so the parent is the root. bind resolves the nine
 * children by id in a fixed order and creates the binding only when all are found. The first
 * absent id is reported in a NullPointerException.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.interval.IntervalTextItemView;

public final class UikitTileMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The four guidelines are looked up and required like any other child, so removing one from the
   * layout makes bind throw even if nothing else reads it.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView tileMenuBgrImg;

  @NonNull
  public final IntervalTextItemView tileMenuIntervalTextView;

  @NonNull
  public final DmTextView tileMenuItemViewCaption;

  @NonNull
  public final BadgeItemView tileMenuItemViewCount;

  @NonNull
  public final ImageView tileMenuItemViewIcon;

  /**
   * Private, so every instance comes from bind after all nine lookups have succeeded.
   */
  private UikitTileMenuItemViewBinding(@NonNull View rootView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ImageView tileMenuBgrImg,
      @NonNull IntervalTextItemView tileMenuIntervalTextView,
      @NonNull DmTextView tileMenuItemViewCaption, @NonNull BadgeItemView tileMenuItemViewCount,
      @NonNull ImageView tileMenuItemViewIcon) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.tileMenuBgrImg = tileMenuBgrImg;
    this.tileMenuIntervalTextView = tileMenuIntervalTextView;
    this.tileMenuItemViewCaption = tileMenuItemViewCaption;
    this.tileMenuItemViewCount = tileMenuItemViewCount;
    this.tileMenuItemViewIcon = tileMenuItemViewIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitTileMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent", because the @NonNull annotation does not
    // stop null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go into parent rather than into a new root, so parent is both what bind searches
    // and what getRoot returns.
    inflater.inflate(R.layout.uikit_tile_menu_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitTileMenuItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block lets any failed lookup skip the return with one break, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.guideline_bottom;
      // findChildViewById looks only among the views under rootView; a view with this id but a
      // different class throws ClassCastException instead of the missing-id exception.
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.tile_menu_bgr_img;
      ImageView tileMenuBgrImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileMenuBgrImg == null) {
        break missingId;
      }

      id = R.id.tile_menu_interval_text_view;
      // For example, if the four guidelines and the background image are found but this view is
      // not, id holds R.id.tile_menu_interval_text_view at the break and the message names it.
      IntervalTextItemView tileMenuIntervalTextView = (IntervalTextItemView) ViewBindings.findChildViewById(rootView, id);
      if (tileMenuIntervalTextView == null) {
        break missingId;
      }

      id = R.id.tile_menu_item_view_caption;
      DmTextView tileMenuItemViewCaption = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tileMenuItemViewCaption == null) {
        break missingId;
      }

      id = R.id.tile_menu_item_view_count;
      BadgeItemView tileMenuItemViewCount = (BadgeItemView) ViewBindings.findChildViewById(rootView, id);
      if (tileMenuItemViewCount == null) {
        break missingId;
      }

      id = R.id.tile_menu_item_view_icon;
      ImageView tileMenuItemViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileMenuItemViewIcon == null) {
        break missingId;
      }

      // Reached only when none of the nine checks broke out.
      return new UikitTileMenuItemViewBinding((View) rootView, guidelineBottom, guidelineEnd,
          guidelineStart, guidelineTop, tileMenuBgrImg, tileMenuIntervalTextView,
          tileMenuItemViewCaption, tileMenuItemViewCount, tileMenuItemViewIcon);
    }
    // Converts the last id tried into its "package:type/entry" resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
