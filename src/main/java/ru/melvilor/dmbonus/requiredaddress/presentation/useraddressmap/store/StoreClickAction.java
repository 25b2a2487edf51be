/*
 * One Function0 class serving two callbacks: variant 0 treats target as a UserAddressMapStore and
 * reports readiness, other variants treat it as a Context and show a toast.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreClickAction implements Function0 {

    public final int variant;
    public final Object target;

    public StoreClickAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Variant 0 checks both store states, any other variant shows a toast on the target context
        switch (this.variant) {
            case 0:
                {
                    UserAddressMapStore store = (UserAddressMapStore) this.target;
                    // && short-circuits, so storesLoadedState is not read when the map is not
                    // ready. Unboxing a null value from either state throws NullPointerException.
                    return (Boolean) store.mapReadyState.getValue() && (Boolean) store.storesLoadedState.getValue();
                }
            default:
                // Duration 0 equals Toast.LENGTH_SHORT.
                Toast.makeText((Context) this.target, "ClickLoadingError", 0).show();
                return Unit.INSTANCE;
        }
    }
}
