/*
 * Supplies EditChildRequest.Converter objects for injection; the factory lives once in
 * InstanceHolder and is returned by create(), while get() and newInstance() both construct a new
 * converter on every call.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.child;

import javax.inject.Provider;

public final class EditChildRequest_Converter_Factory implements Provider {

    public static final class InstanceHolder {
        private static final EditChildRequest_Converter_Factory INSTANCE = new EditChildRequest_Converter_Factory();

        private InstanceHolder() {}
    }

    public static EditChildRequest_Converter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EditChildRequest.Converter newInstance() {
        return new EditChildRequest.Converter();
    }

    @Override
    public EditChildRequest.Converter get() {
        return newInstance();
    }
}
