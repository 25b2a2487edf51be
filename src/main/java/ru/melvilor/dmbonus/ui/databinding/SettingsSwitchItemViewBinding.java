/*
 * Binds the icon and the material switch of the settings_switch_item_view layout to typed fields.
 * inflate() inflates into the given parent and binds that parent. bind() looks up the icon first
 * and then the switch, and throws a NullPointerException naming the first of them it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.melvilor.dmbonus.ui.R;

public final class SettingsSwitchItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView settingsItemIcon;

  /**
   * Typed as SwitchMaterial from the Material Components library, so callers can use its checked
   * state without casting.
   */
  @NonNull
  public final SwitchMaterial settingsItemSwitch;

  private SettingsSwitchItemViewBinding(@NonNull View rootView, @NonNull ImageView settingsItemIcon,
      @NonNull SwitchMaterial settingsItemSwitch) {
    this.rootView = rootView;
    this.settingsItemIcon = settingsItemIcon;
    this.settingsItemSwitch = settingsItemSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.settings_item_icon;
      ImageView settingsItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsItemIcon == null) {
        break missingId;
      }

      id = R.ViewIds.settings_item_switch;
      // A view with this id that is not a SwitchMaterial makes the cast throw ClassCastException
      // rather than the missing-view error.
      SwitchMaterial settingsItemSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (settingsItemSwitch == null) {
        break missingId;
      }

      return new SettingsSwitchItemViewBinding(rootView, settingsItemIcon, settingsItemSwitch);
    }
    // Example: a layout lacking both views reports settings_item_icon, since the icon lookup runs
    // first and breaks out before the switch is searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsSwitchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.settings_switch_item_view, parent);
    return bind(parent);
  }
}
