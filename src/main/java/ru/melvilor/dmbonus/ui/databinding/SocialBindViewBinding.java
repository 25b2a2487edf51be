/*
 * Binds the social_bind_view layout, whose root is a LinearLayout, to typed fields: four
 * ConstraintLayout containers, four DmTextView texts, four ButtonItemView buttons, four
 * ImageButton sign-out buttons, a VkFastLoginButton and a few other views. inflate() creates the
 * layout detached, adds it to the parent only on request, and passes the new root to bind().
 * bind() looks up each child by id in a fixed order, casting it to its declared type, and builds
 * the binding only when all are found. The first missing id ends the lookups with a
 * NullPointerException that names it.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vk.auth.ui.fastloginbutton.VkFastLoginButton;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SocialBindViewBinding implements ViewBinding {
  /**
   * Same object as socialAuthLayout; getRoot() returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout alfaIdAuthContainer;

  @NonNull
  public final DmTextView alfaIdAuthContainerText;

  @NonNull
  public final ButtonItemView authOfferBtnAlfaId;

  @NonNull
  public final ButtonItemView authOfferBtnGoogle;

  @NonNull
  public final ButtonItemView authOfferBtnTinkoff;

  /**
   * Typed as the VK auth library's VkFastLoginButton, so this binding compiles only with that
   * library present.
   */
  @NonNull
  public final VkFastLoginButton authOfferBtnVk;

  @NonNull
  public final FrameLayout authOfferBtnVkContainer;

  /**
   * Looked up as a plain View, so its id may sit on any view type without a cast failure.
   */
  @NonNull
  public final View btnVkContainer;

  @NonNull
  public final ConstraintLayout googleAuthContainer;

  @NonNull
  public final DmTextView googleAuthContainerText;

  @NonNull
  public final ImageButton signOutAlfaId;

  @NonNull
  public final ImageButton signOutGoogle;

  @NonNull
  public final ImageButton signOutTinkoff;

  @NonNull
  public final ImageButton signOutVk;

  /**
   * Not looked up by id: bind() sets it to the root view itself, so it is always the same object
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout socialAuthLayout;

  @NonNull
  public final ConstraintLayout tinkoffAuthContainer;

  @NonNull
  public final DmTextView tinkoffAuthContainerText;

  @NonNull
  public final ConstraintLayout vkAuthContainer;

  @NonNull
  public final DmTextView vkAuthContainerText;

  @NonNull
  public final ButtonItemView vkButtonBackground;

  /**
   * Takes the root and socialAuthLayout as separate parameters, although bind() passes the same
   * LinearLayout for both.
   */
  private SocialBindViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alfaIdAuthContainer,
      @NonNull DmTextView alfaIdAuthContainerText, @NonNull ButtonItemView authOfferBtnAlfaId,
      @NonNull ButtonItemView authOfferBtnGoogle, @NonNull ButtonItemView authOfferBtnTinkoff,
      @NonNull VkFastLoginButton authOfferBtnVk, @NonNull FrameLayout authOfferBtnVkContainer,
      @NonNull View btnVkContainer, @NonNull ConstraintLayout googleAuthContainer,
      @NonNull DmTextView googleAuthContainerText, @NonNull ImageButton signOutAlfaId,
      @NonNull ImageButton signOutGoogle, @NonNull ImageButton signOutTinkoff,
      @NonNull ImageButton signOutVk, @NonNull LinearLayout socialAuthLayout,
      @NonNull ConstraintLayout tinkoffAuthContainer,
      @NonNull DmTextView tinkoffAuthContainerText,
      @NonNull ConstraintLayout vkAuthContainer,
      @NonNull DmTextView vkAuthContainerText,
      @NonNull ButtonItemView vkButtonBackground) {
    this.rootView = rootView;
    this.alfaIdAuthContainer = alfaIdAuthContainer;
    this.alfaIdAuthContainerText = alfaIdAuthContainerText;
    this.authOfferBtnAlfaId = authOfferBtnAlfaId;
    this.authOfferBtnGoogle = authOfferBtnGoogle;
    this.authOfferBtnTinkoff = authOfferBtnTinkoff;
    this.authOfferBtnVk = authOfferBtnVk;
    this.authOfferBtnVkContainer = authOfferBtnVkContainer;
    this.btnVkContainer = btnVkContainer;
    this.googleAuthContainer = googleAuthContainer;
    this.googleAuthContainerText = googleAuthContainerText;
    this.signOutAlfaId = signOutAlfaId;
    this.signOutGoogle = signOutGoogle;
    this.signOutTinkoff = signOutTinkoff;
    this.signOutVk = signOutVk;
    this.socialAuthLayout = socialAuthLayout;
    this.tinkoffAuthContainer = tinkoffAuthContainer;
    this.tinkoffAuthContainerText = tinkoffAuthContainerText;
    this.vkAuthContainer = vkAuthContainer;
    this.vkAuthContainerText = vkAuthContainerText;
    this.vkButtonBackground = vkButtonBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the interface's View return type to LinearLayout, which Java allows for an
    // overriding method.
    return rootView;
  }

  @NonNull
  public static SocialBindViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent supplies layout params for the root and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialBindViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root instead of parent;
    // parent is used only for layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.social_bind_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialBindViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.alfa_id_auth_container;
      // Lookups run in the constructor's field order; for example, when both
      // google_auth_container_text and sign_out_alfa_id are absent, the text is reported because
      // its lookup comes first.
      ConstraintLayout alfaIdAuthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alfaIdAuthContainer == null) {
        break missingId;
      }

      id = R.ViewIds.alfa_id_auth_container_text;
      DmTextView alfaIdAuthContainerText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (alfaIdAuthContainerText == null) {
        break missingId;
      }

      // Four fields share the type ButtonItemView, so swapping their ids in the layout would still
      // bind without error, only to different views.
      id = R.ViewIds.auth_offer_btn_alfa_id;
      ButtonItemView authOfferBtnAlfaId = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (authOfferBtnAlfaId == null) {
        break missingId;
      }

      id = R.ViewIds.auth_offer_btn_google;
      ButtonItemView authOfferBtnGoogle = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (authOfferBtnGoogle == null) {
        break missingId;
      }

      id = R.ViewIds.auth_offer_btn_tinkoff;
      ButtonItemView authOfferBtnTinkoff = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (authOfferBtnTinkoff == null) {
        break missingId;
      }

      id = R.ViewIds.auth_offer_btn_vk;
      // A view with this id whose class is not VkFastLoginButton makes the cast throw
      // ClassCastException, which is not caught here.
      VkFastLoginButton authOfferBtnVk = (VkFastLoginButton) ViewBindings.findChildViewById(rootView, id);
      if (authOfferBtnVk == null) {
        break missingId;
      }

      id = R.ViewIds.auth_offer_btn_vk_container;
      FrameLayout authOfferBtnVkContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (authOfferBtnVkContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn_vk_container;
      View btnVkContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnVkContainer == null) {
        break missingId;
      }

      id = R.ViewIds.google_auth_container;
      ConstraintLayout googleAuthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (googleAuthContainer == null) {
        break missingId;
      }

      id = R.ViewIds.google_auth_container_text;
      DmTextView googleAuthContainerText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (googleAuthContainerText == null) {
        break missingId;
      }

      id = R.ViewIds.sign_out_alfa_id;
      ImageButton signOutAlfaId = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (signOutAlfaId == null) {
        break missingId;
      }

      id = R.ViewIds.sign_out_google;
      ImageButton signOutGoogle = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (signOutGoogle == null) {
        break missingId;
      }

      id = R.ViewIds.sign_out_tinkoff;
      ImageButton signOutTinkoff = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (signOutTinkoff == null) {
        break missingId;
      }

      id = R.ViewIds.sign_out_vk;
      ImageButton signOutVk = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (signOutVk == null) {
        break missingId;
      }

      // Uses the root itself rather than a child lookup, so no id is set and no break can happen;
      // a root that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout socialAuthLayout = (LinearLayout) rootView;

      id = R.ViewIds.tinkoff_auth_container;
      ConstraintLayout tinkoffAuthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tinkoffAuthContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tinkoff_auth_container_text;
      DmTextView tinkoffAuthContainerText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tinkoffAuthContainerText == null) {
        break missingId;
      }

      id = R.ViewIds.vk_auth_container;
      ConstraintLayout vkAuthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vkAuthContainer == null) {
        break missingId;
      }

      id = R.ViewIds.vk_auth_container_text;
      DmTextView vkAuthContainerText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (vkAuthContainerText == null) {
        break missingId;
      }

      // The last lookup; the binding is built only after it succeeds, so a partial binding is
      // never returned.
      id = R.ViewIds.vk_button_background;
      ButtonItemView vkButtonBackground = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (vkButtonBackground == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time for the root field, so the root and
      // socialAuthLayout end up as the same object.
      return new SocialBindViewBinding((LinearLayout) rootView, alfaIdAuthContainer, alfaIdAuthContainerText,
          authOfferBtnAlfaId, authOfferBtnGoogle, authOfferBtnTinkoff, authOfferBtnVk,
          authOfferBtnVkContainer, btnVkContainer, googleAuthContainer, googleAuthContainerText,
          signOutAlfaId, signOutGoogle, signOutTinkoff, signOutVk, socialAuthLayout,
          tinkoffAuthContainer, tinkoffAuthContainerText, vkAuthContainer, vkAuthContainerText,
          vkButtonBackground);
    }
    // Example: if only vk_button_background is missing, every earlier lookup succeeds, id ends at
    // that value, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
