/*
 * Lists the secondary displays as Pairs of boxed id and name. The list is empty when
 * displayManager has not been set before the call.
 */
package device.signals;

import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.core.util.Pair;

import java.util.ArrayList;

public final class DisplayCollector {
  public DisplayManager displayManager;

  public final ArrayList listDisplays() {
    final ArrayList result = new ArrayList<>(1);
    if (displayManager != null) {
      for (final Display display : displayManager.getDisplays()) {
        final int id = display.getDisplayId();
        // The default and invalid ids are skipped, so a device with only its built-in screen
        // yields an empty list.
        if (id != Display.DEFAULT_DISPLAY && id != Display.INVALID_DISPLAY) {
          result.add(new Pair<>(Integer.valueOf(id), display.getName()));
        }
      }
    }
    return result;
  }
}
