/*
 * Binds the header, title, description and button of the quality assurance layout below a
 * LinearLayout root. bind is the only factory: it looks the four views up one after another. It
 * either builds the binding with all of them or throws a NullPointerException naming the first id
 * not found.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

/**
 * The quality assurance sheet (quality_assurance_fragment): header, title, bullet list and button.
 */
public final class QualityAssuranceFragmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so callers of getRoot get it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonItemView qualityAssuranceBtn;

  @NonNull
  public final DmTextItemView qualityAssuranceDescription;

  @NonNull
  public final HeaderForDialogItemView qualityAssuranceHeader;

  @NonNull
  public final DmTextItemView qualityAssuranceTitle;

  private QualityAssuranceFragmentBinding(@NonNull LinearLayout rootView, @NonNull ButtonItemView qualityAssuranceBtn,
      @NonNull DmTextItemView qualityAssuranceDescription, @NonNull HeaderForDialogItemView qualityAssuranceHeader,
      @NonNull DmTextItemView qualityAssuranceTitle) {
    this.rootView = rootView;
    this.qualityAssuranceBtn = qualityAssuranceBtn;
    this.qualityAssuranceDescription = qualityAssuranceDescription;
    this.qualityAssuranceHeader = qualityAssuranceHeader;
    this.qualityAssuranceTitle = qualityAssuranceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is button, description, header, title, and each nested if runs only when the
   * previous view was found. For example, with the header absent, id is quality_assurance_header
   * at the throw and the title is never searched. The cast to LinearLayout comes last, after all
   * four views exist.
   */
  @NonNull
  public static QualityAssuranceFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.quality_assurance_btn;
    ButtonItemView qualityAssuranceBtn = ViewBindings.findChildViewById(rootView, id);
    if (qualityAssuranceBtn != null) {
      id = R.id.quality_assurance_description;
      DmTextItemView qualityAssuranceDescription = ViewBindings.findChildViewById(rootView, id);
      if (qualityAssuranceDescription != null) {
        id = R.id.quality_assurance_header;
        HeaderForDialogItemView qualityAssuranceHeader = ViewBindings.findChildViewById(rootView, id);
        if (qualityAssuranceHeader != null) {
          id = R.id.quality_assurance_title;
          DmTextItemView qualityAssuranceTitle = ViewBindings.findChildViewById(rootView, id);
          if (qualityAssuranceTitle != null) {
            return new QualityAssuranceFragmentBinding((LinearLayout) rootView, qualityAssuranceBtn,
                qualityAssuranceDescription, qualityAssuranceHeader, qualityAssuranceTitle);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
