/*
 * Adapts a Boolean result to the mapper handler: false sends Option.OptionTwo to the handler, and
 * true does nothing.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.MapperResultHandler;

public final class NotLinkedHandler implements Function1 {
    public final MapperResultHandler handler;

    public NotLinkedHandler(MapperResultHandler mapperResultHandler) {
        this.handler = mapperResultHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; null or any other type throws before the handler is
        // reached.
        if (!((Boolean) obj).booleanValue()) {
            this.handler.invoke(CategoryItemFactory.Option.OptionTwo.instance);
        }
        return Unit.INSTANCE;
    }
}
