/*
 * Supplier of a non-null raw HashSet through its single method getItems.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.util.HashSet;

public interface NamedSetSource {
   @NonNull
   HashSet getItems();
}
