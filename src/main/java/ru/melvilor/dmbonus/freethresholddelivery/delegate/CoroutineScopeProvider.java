package ru.melvilor.dmbonus.freethresholddelivery.delegate;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.j0;
import kotlinx.coroutines.q2;
import kotlinx.coroutines.z0;

public final class CoroutineScopeProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlinx.coroutines.scheduling.c scheduler = z0.a;
        return j0.a(kotlinx.coroutines.scheduling.b.a.plus(q2.a()));
    }
}
