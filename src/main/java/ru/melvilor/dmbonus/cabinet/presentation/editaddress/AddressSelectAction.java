/*
 * Deferred action that passes the address captured at construction to owner's invoke and returns
 * Unit, so a selection can be handed out as a no-argument callback.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address;

public final class AddressSelectAction implements Function0 {
    public final SaveAddressRef owner;
    public final Address address;
    public AddressSelectAction(SaveAddressRef owner, Address address) {
        this.owner = owner;
        this.address = address;
    }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        owner.invoke(address);
        return unit;
    }
}
