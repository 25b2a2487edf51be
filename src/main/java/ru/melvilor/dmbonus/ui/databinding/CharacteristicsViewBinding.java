/*
 * Binds the characteristics_view product-details block: a LinearLayout root that doubles as the
 * container, with seven value texts, each paired with a LinearLayout holder. bind checks the
 * fourteen child ids in order, each text before its holder, and stops at the first missing one
 * with a NullPointerException that names it. The inflate overloads inflate detached, optionally
 * add the result to the parent, then bind. As a result, rootView and characteristicsContainer
 * refer to the same LinearLayout.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CharacteristicsViewBinding implements ViewBinding {
  /**
   * Same object as characteristicsContainer; both come from a cast of the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DmTextView characteristicsArticle;

  /**
   * Holder around characteristicsArticle. It is a separate view with its own id, so a caller has a
   * handle on the whole row as well as on its text.
   */
  @NonNull
  public final LinearLayout characteristicsArticleHolder;

  /**
   * Not a child lookup: this is the root LinearLayout itself, exposed under a second name.
   */
  @NonNull
  public final LinearLayout characteristicsContainer;

  @NonNull
  public final DmTextView characteristicsMaterial;

  @NonNull
  public final LinearLayout characteristicsMaterialHolder;

  @NonNull
  public final DmTextView characteristicsPackageSize;

  @NonNull
  public final LinearLayout characteristicsPackageSizeHolder;

  @NonNull
  public final DmTextView characteristicsPackageWeight;

  @NonNull
  public final LinearLayout characteristicsPackageWeightHolder;

  @NonNull
  public final DmTextView characteristicsProducingCountry;

  @NonNull
  public final LinearLayout characteristicsProducingCountryHolder;

  @NonNull
  public final DmTextView characteristicsProductCode;

  @NonNull
  public final LinearLayout characteristicsProductCodeHolder;

  @NonNull
  public final DmTextView characteristicsVendor;

  @NonNull
  public final LinearLayout characteristicsVendorHolder;

  /**
   * Takes already-resolved views in a fixed positional order. Swapping two same-typed arguments
   * would not be caught by the compiler, and within this class only bind calls it.
   */
  private CharacteristicsViewBinding(@NonNull LinearLayout rootView,
      @NonNull DmTextView characteristicsArticle,
      @NonNull LinearLayout characteristicsArticleHolder,
      @NonNull LinearLayout characteristicsContainer,
      @NonNull DmTextView characteristicsMaterial,
      @NonNull LinearLayout characteristicsMaterialHolder,
      @NonNull DmTextView characteristicsPackageSize,
      @NonNull LinearLayout characteristicsPackageSizeHolder,
      @NonNull DmTextView characteristicsPackageWeight,
      @NonNull LinearLayout characteristicsPackageWeightHolder,
      @NonNull DmTextView characteristicsProducingCountry,
      @NonNull LinearLayout characteristicsProducingCountryHolder,
      @NonNull DmTextView characteristicsProductCode,
      @NonNull LinearLayout characteristicsProductCodeHolder,
      @NonNull DmTextView characteristicsVendor,
      @NonNull LinearLayout characteristicsVendorHolder) {
    this.rootView = rootView;
    this.characteristicsArticle = characteristicsArticle;
    this.characteristicsArticleHolder = characteristicsArticleHolder;
    this.characteristicsContainer = characteristicsContainer;
    this.characteristicsMaterial = characteristicsMaterial;
    this.characteristicsMaterialHolder = characteristicsMaterialHolder;
    this.characteristicsPackageSize = characteristicsPackageSize;
    this.characteristicsPackageSizeHolder = characteristicsPackageSizeHolder;
    this.characteristicsPackageWeight = characteristicsPackageWeight;
    this.characteristicsPackageWeightHolder = characteristicsPackageWeightHolder;
    this.characteristicsProducingCountry = characteristicsProducingCountry;
    this.characteristicsProducingCountryHolder = characteristicsProducingCountryHolder;
    this.characteristicsProductCode = characteristicsProductCode;
    this.characteristicsProductCodeHolder = characteristicsProductCodeHolder;
    this.characteristicsVendor = characteristicsVendor;
    this.characteristicsVendorHolder = characteristicsVendorHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharacteristicsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id, looks the view up, and breaks on null. Example: with the material text
    // present but its holder absent, id is left at characteristics_material_holder, and later
    // lookups such as package size are never tried.
    missingId: {
      id = R.ViewIds.characteristics_article;
      DmTextView characteristicsArticle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsArticle == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_article_holder;
      LinearLayout characteristicsArticleHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsArticleHolder == null) {
        break missingId;
      }

      // This cast sits between the lookups and cannot break out of the block. If rootView is not a
      // LinearLayout, it throws ClassCastException here, before the remaining ids are checked.
      LinearLayout characteristicsContainer = (LinearLayout) rootView;

      id = R.ViewIds.characteristics_material;
      DmTextView characteristicsMaterial = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsMaterial == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_material_holder;
      LinearLayout characteristicsMaterialHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsMaterialHolder == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_package_size;
      DmTextView characteristicsPackageSize = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsPackageSize == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_package_size_holder;
      LinearLayout characteristicsPackageSizeHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsPackageSizeHolder == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_package_weight;
      DmTextView characteristicsPackageWeight = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsPackageWeight == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_package_weight_holder;
      LinearLayout characteristicsPackageWeightHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsPackageWeightHolder == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_producing_country;
      DmTextView characteristicsProducingCountry = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsProducingCountry == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_producing_country_holder;
      LinearLayout characteristicsProducingCountryHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsProducingCountryHolder == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_product_code;
      DmTextView characteristicsProductCode = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsProductCode == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_product_code_holder;
      LinearLayout characteristicsProductCodeHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsProductCodeHolder == null) {
        break missingId;
      }

      id = R.ViewIds.characteristics_vendor;
      DmTextView characteristicsVendor = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsVendor == null) {
        break missingId;
      }

      // The vendor holder is the last lookup, so it is reported only when every earlier view was
      // found.
      id = R.ViewIds.characteristics_vendor_holder;
      LinearLayout characteristicsVendorHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (characteristicsVendorHolder == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded at this point. The root is cast again for rootView,
      // yielding the same object as characteristicsContainer.
      return new CharacteristicsViewBinding((LinearLayout) rootView, characteristicsArticle,
          characteristicsArticleHolder, characteristicsContainer, characteristicsMaterial,
          characteristicsMaterialHolder, characteristicsPackageSize, characteristicsPackageSizeHolder,
          characteristicsPackageWeight, characteristicsPackageWeightHolder, characteristicsProducingCountry,
          characteristicsProducingCountryHolder, characteristicsProductCode, characteristicsProductCodeHolder,
          characteristicsVendor, characteristicsVendorHolder);
    }
    // getResourceName converts the failing id into its full resource name for the message. The
    // exception type is NullPointerException even though the cause is a tree without the expected
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CharacteristicsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharacteristicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view can be bound whether or not it gets attached. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.characteristics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, not on the parent, so lookups are limited to this layout's own
    // views.
    return bind(root);
  }
}
