/*
 * Binds the second-style birthday banner: a ConstraintLayout found by ID, a cake image, a title
 * and a subtitle. inflate puts the layout directly into a required parent and binds against it.
 * bind looks up the four views in a fixed order and throws a NullPointerException naming the first
 * one missing. getRoot returns the parent, while clRoot is a separate descendant view.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BirthdaySecondBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivBirthdayCake;

  @NonNull
  public final DmTextView tvSubtitle;

  @NonNull
  public final DmTextView tvTitle;

  private BirthdaySecondBannerViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivBirthdayCake,
      @NonNull DmTextView tvSubtitle, @NonNull DmTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBirthdayCake = ivBirthdayCake;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaySecondBannerViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the failing ID available after the block.
    int id;
    missingId: {
      // Looked up first; if both clRoot and tvTitle are absent, the message names clRoot.
      id = R.ViewIds.clRoot;
      ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.ViewIds.ivBirthdayCake;
      AppCompatImageView ivBirthdayCake = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayCake == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubtitle;
      DmTextView tvSubtitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      DmTextView tvTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BirthdaySecondBannerViewBinding(rootView, clRoot, ivBirthdayCake, tvSubtitle,
          tvTitle);
    }
    // Only a break reaches this line, and id then holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BirthdaySecondBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a message naming the argument before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this attaching inflate, bind searches all of parent's children for the four IDs.
    inflater.inflate(R.layout.birthday_second_banner_view, parent);
    return bind(parent);
  }
}
