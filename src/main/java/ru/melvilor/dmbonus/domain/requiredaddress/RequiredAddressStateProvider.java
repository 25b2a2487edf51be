/*
 * Builds a new RequiredAddressState on each call from two flag holders inside the wrapped
 * RequiredAddressStore.
 */
package ru.melvilor.dmbonus.domain.requiredaddress;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.requiredaddress.model.RequiredAddressState;

public final class RequiredAddressStateProvider implements Function0<RequiredAddressState> {
    public final RequiredAddressStore wrapped;

    public RequiredAddressStateProvider(RequiredAddressStore requiredAddressStore) {
        this.wrapped = requiredAddressStore;
    }

    @Override // kotlin.jvm.functions.Function0
    public final RequiredAddressState invoke() {
        RequiredAddressStore requiredAddressStore = this.wrapped;
        // The first argument is true only when both allProductsByDefaultFlag and
        // optionalRequiredAddressFlag hold true; for example, true and false give state(false,
        // false). The second argument is always false. The && skips the second read once the first
        // is false, and a null getValue would fail on unboxing.
        return new RequiredAddressState(((Boolean) requiredAddressStore.allProductsByDefaultFlag.getValue()).booleanValue() && ((Boolean) requiredAddressStore.optionalRequiredAddressFlag.getValue()).booleanValue(), false);
    }
}
