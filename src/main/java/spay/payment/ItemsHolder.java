/*
 * Base class whose getItems returns null unless a subclass overrides it, so callers must handle a
 * null list.
 */
package spay.payment;

import java.util.List;

public abstract class ItemsHolder {
    public List getItems() {
        return null;
    }
}
