/*
 * Forwards a false Boolean to the mapper handler as Option.OptionOne; a true value is ignored, and
 * Unit is returned either way.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.MapperResultHandler;

public final class NotVerifiedHandler implements Function1 {
    public final MapperResultHandler handler;

    public NotVerifiedHandler(MapperResultHandler mapperResultHandler) {
        this.handler = mapperResultHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing here means a null argument throws, and a non-Boolean argument throws
        // ClassCastException.
        if (!((Boolean) obj).booleanValue()) {
            this.handler.invoke(CategoryItemFactory.Option.OptionOne.instance);
        }
        return Unit.INSTANCE;
    }
}
