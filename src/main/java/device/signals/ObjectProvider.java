/*
 * Supplies objects through create; the default prepare throws unless an implementation overrides
 * it.
 */
package device.signals;

import androidx.annotation.NonNull;

public interface ObjectProvider {
    @NonNull
    Object create();

    @NonNull
    default void prepare(){
        throw new RuntimeException("Must be overridden in child class");
    }
}
