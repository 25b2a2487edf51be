/*
 * Returns a new Date for the moment of each call, so every invocation reads the system clock
 * again.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class CurrentDateProvider implements Function0<Date> {
    @Override // kotlin.jvm.functions.Function0
    public final Date invoke() {
        return new Date();
    }
}
