/*
 * Binds a layout holding a SeekBar and a DmTextView to typed fields by id lookups under a root
 * view. Callers either pass an existing root to bind, or let inflate add the layout's views to a
 * parent and bind that parent. The first missing child stops binding with a NullPointerException
 * naming its id.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitDemoSeekTestItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar uikitDemoSeek;

  @NonNull
  public final DmTextView uikitDemoSeekAlpha;

  private UikitDemoSeekTestItemBinding(@NonNull View rootView, @NonNull SeekBar uikitDemoSeek,
      @NonNull DmTextView uikitDemoSeekAlpha) {
    this.rootView = rootView;
    this.uikitDemoSeek = uikitDemoSeek;
    this.uikitDemoSeekAlpha = uikitDemoSeekAlpha;
  }

  @Override
  @NonNull
  public View getRoot() {
    // From inflate this returns the parent that was passed in, so removing it removes the caller's
    // container, not just this layout.
    return rootView;
  }

  @NonNull
  public static UikitDemoSeekTestItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.uikit_demo_seek;
      // The cast assumes the view with this id is a SeekBar; any other class throws
      // ClassCastException instead of the missing-view error.
      SeekBar uikitDemoSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (uikitDemoSeek == null) {
        break missingId;
      }

      id = R.id.uikit_demo_seek_alpha;
      DmTextView uikitDemoSeekAlpha = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDemoSeekAlpha == null) {
        break missingId;
      }

      return new UikitDemoSeekTestItemBinding(rootView, uikitDemoSeek, uikitDemoSeekAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id back into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitDemoSeekTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens inside this call, so the views are already in parent before bind runs its
    // lookups on it.
    inflater.inflate(R.layout.uikit_demo_seek_test_item, parent);
    return bind(parent);
  }
}
