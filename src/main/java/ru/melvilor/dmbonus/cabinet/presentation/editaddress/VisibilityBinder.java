/*
 * Observer callback that shows the fragment's remove button for a true value and hides it with
 * GONE otherwise.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisibilityBinder implements Function1 {
    public final EditUserAddressFragment fragment;
    public VisibilityBinder(EditUserAddressFragment fragment) { this.fragment = fragment; }
    @Override
    public final Object invoke(Object p0) {
        // A null value counts as false, because Boolean.TRUE.equals(null) is false, so the button
        // is hidden.
        Boolean showRemove = (Boolean) p0;
        // Nothing happens when getRemoveButton returns null.
        View removeButton = fragment.getRemoveButton();
        if (removeButton != null) {
            // The boolean test is delegated to the helper.
            removeButton.setVisibility(Boolean.TRUE.equals(showRemove) ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
