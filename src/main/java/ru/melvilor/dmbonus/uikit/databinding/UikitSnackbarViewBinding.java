/*
 * Binds the snackbar layout, whose root is a ConstraintLayout holding a title, a subtitle, a link
 * text, an icon in a FrameLayout container and a ProgressBarCircleView. inflate creates a
 * standalone root: it inflates the layout, optionally adds it to a parent, and then passes that
 * root to bind. bind casts the root and looks up the six children below it, throwing on the first
 * one that is absent.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleView;

public final class UikitSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView snackbarViewIco;

  @NonNull
  public final FrameLayout snackbarViewIcoContainer;

  @NonNull
  public final DmTextView snackbarViewLink;

  @NonNull
  public final ProgressBarCircleView snackbarViewProgressBar;

  /**
   * Same object as rootView: bind takes it from a cast of the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout snackbarViewRoot;

  @NonNull
  public final DmTextView snackbarViewSubtitle;

  @NonNull
  public final DmTextView snackbarViewTitle;

  private UikitSnackbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView snackbarViewIco, @NonNull FrameLayout snackbarViewIcoContainer,
      @NonNull DmTextView snackbarViewLink,
      @NonNull ProgressBarCircleView snackbarViewProgressBar,
      @NonNull ConstraintLayout snackbarViewRoot, @NonNull DmTextView snackbarViewSubtitle,
      @NonNull DmTextView snackbarViewTitle) {
    this.rootView = rootView;
    this.snackbarViewIco = snackbarViewIco;
    this.snackbarViewIcoContainer = snackbarViewIcoContainer;
    this.snackbarViewLink = snackbarViewLink;
    this.snackbarViewProgressBar = snackbarViewProgressBar;
    this.snackbarViewRoot = snackbarViewRoot;
    this.snackbarViewSubtitle = snackbarViewSubtitle;
    this.snackbarViewTitle = snackbarViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params can be built for the root, with attachment off;
    // attaching is done by the explicit addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.uikit_snackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new root rather than parent, so getRoot is the snackbar's own ConstraintLayout.
    return bind(root);
  }

  @NonNull
  public static UikitSnackbarViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can name a missing
    // child.
    int id;
    missingId: {
      id = R.id.snackbar_view_ico;
      ImageView snackbarViewIco = ViewBindings.findChildViewById(rootView, id);
      if (snackbarViewIco == null) {
        break missingId;
      }

      id = R.id.snackbar_view_ico_container;
      FrameLayout snackbarViewIcoContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarViewIcoContainer == null) {
        break missingId;
      }

      id = R.id.snackbar_view_link;
      DmTextView snackbarViewLink = ViewBindings.findChildViewById(rootView, id);
      if (snackbarViewLink == null) {
        break missingId;
      }

      id = R.id.snackbar_view_progress_bar;
      ProgressBarCircleView snackbarViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (snackbarViewProgressBar == null) {
        break missingId;
      }

      // The root is not searched by id because the child lookup looks only below the view it is
      // given; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout snackbarViewRoot = (ConstraintLayout) rootView;

      id = R.id.snackbar_view_subtitle;
      DmTextView snackbarViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (snackbarViewSubtitle == null) {
        break missingId;
      }

      id = R.id.snackbar_view_title;
      DmTextView snackbarViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (snackbarViewTitle == null) {
        break missingId;
      }

      return new UikitSnackbarViewBinding((ConstraintLayout) rootView, snackbarViewIco,
          snackbarViewIcoContainer, snackbarViewLink, snackbarViewProgressBar, snackbarViewRoot,
          snackbarViewSubtitle, snackbarViewTitle);
    }
    // Reached only by a break; e.g. a layout without the link view leaves id at
    // R.id.snackbar_view_link, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
