/*
 * Binds the segmented control layout, which holds two segments, each with a title, a subtitle and
 * a tap area, plus a moved indicator and a guideline. bind resolves all eight children below the
 * given view in a fixed order and throws on the first absent one. Only bind calls the private
 * constructor, so every binding has all fields set. inflate adds the layout to a caller's parent
 * and binds that parent, making the parent the reported root.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitSegmentedControlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Required like the rest: a layout without R.id.guideline3 makes bind throw, even though a
   * Guideline only positions other views.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final DmTextView segmentedControlFirstSegmentSubtitle;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup; the same holds for the
   * second tap area and the moved indicator.
   */
  @NonNull
  public final View segmentedControlFirstSegmentTapArea;

  @NonNull
  public final DmTextView segmentedControlFirstSegmentTitle;

  @NonNull
  public final View segmentedControlMovedIndicator;

  @NonNull
  public final DmTextView segmentedControlSecondSegmentSubtitle;

  @NonNull
  public final View segmentedControlSecondSegmentTapArea;

  @NonNull
  public final DmTextView segmentedControlSecondSegmentTitle;

  private UikitSegmentedControlViewBinding(@NonNull View rootView, @NonNull Guideline guideline3,
      @NonNull DmTextView segmentedControlFirstSegmentSubtitle,
      @NonNull View segmentedControlFirstSegmentTapArea,
      @NonNull DmTextView segmentedControlFirstSegmentTitle,
      @NonNull View segmentedControlMovedIndicator,
      @NonNull DmTextView segmentedControlSecondSegmentSubtitle,
      @NonNull View segmentedControlSecondSegmentTapArea,
      @NonNull DmTextView segmentedControlSecondSegmentTitle) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.segmentedControlFirstSegmentSubtitle = segmentedControlFirstSegmentSubtitle;
    this.segmentedControlFirstSegmentTapArea = segmentedControlFirstSegmentTapArea;
    this.segmentedControlFirstSegmentTitle = segmentedControlFirstSegmentTitle;
    this.segmentedControlMovedIndicator = segmentedControlMovedIndicator;
    this.segmentedControlSecondSegmentSubtitle = segmentedControlSecondSegmentSubtitle;
    this.segmentedControlSecondSegmentTapArea = segmentedControlSecondSegmentTapArea;
    this.segmentedControlSecondSegmentTitle = segmentedControlSecondSegmentTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent ViewGroup, not a view created by this class.
    return rootView;
  }

  @NonNull
  public static UikitSegmentedControlViewBinding bind(@NonNull View view) {
    // Keeps the id of the lookup in progress so the code after the labeled block can report it;
    // the block is left either by returning a full binding or by a break.
    int id;
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(view, id);
      if (guideline3 == null) {
        break missingId;
      }

      // Lookups stop at the first miss; e.g. if the first subtitle is absent, id stays
      // R.id.segmented_control_first_segment_subtitle and the remaining six ids are never
      // searched.
      id = R.id.segmented_control_first_segment_subtitle;
      DmTextView segmentedControlFirstSegmentSubtitle = ViewBindings.findChildViewById(view, id);
      if (segmentedControlFirstSegmentSubtitle == null) {
        break missingId;
      }

      id = R.id.segmented_control_first_segment_tap_area;
      View segmentedControlFirstSegmentTapArea = ViewBindings.findChildViewById(view, id);
      if (segmentedControlFirstSegmentTapArea == null) {
        break missingId;
      }

      id = R.id.segmented_control_first_segment_title;
      DmTextView segmentedControlFirstSegmentTitle = ViewBindings.findChildViewById(view, id);
      if (segmentedControlFirstSegmentTitle == null) {
        break missingId;
      }

      id = R.id.segmented_control_moved_indicator;
      View segmentedControlMovedIndicator = ViewBindings.findChildViewById(view, id);
      if (segmentedControlMovedIndicator == null) {
        break missingId;
      }

      id = R.id.segmented_control_second_segment_subtitle;
      DmTextView segmentedControlSecondSegmentSubtitle = ViewBindings.findChildViewById(view, id);
      if (segmentedControlSecondSegmentSubtitle == null) {
        break missingId;
      }

      id = R.id.segmented_control_second_segment_tap_area;
      View segmentedControlSecondSegmentTapArea = ViewBindings.findChildViewById(view, id);
      if (segmentedControlSecondSegmentTapArea == null) {
        break missingId;
      }

      id = R.id.segmented_control_second_segment_title;
      DmTextView segmentedControlSecondSegmentTitle = ViewBindings.findChildViewById(view, id);
      if (segmentedControlSecondSegmentTitle == null) {
        break missingId;
      }

      return new UikitSegmentedControlViewBinding(view, guideline3,
          segmentedControlFirstSegmentSubtitle, segmentedControlFirstSegmentTapArea,
          segmentedControlFirstSegmentTitle, segmentedControlMovedIndicator,
          segmentedControlSecondSegmentSubtitle, segmentedControlSecondSegmentTapArea,
          segmentedControlSecondSegmentTitle);
    }
    // Converts the numeric id into its resource name so the exception text identifies the missing
    // child.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitSegmentedControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, so the children are descendants of parent and
    // bind(parent) can find them.
    inflater.inflate(R.layout.uikit_segmented_control_view, parent);
    return bind(parent);
  }
}
