/*
 * Boolean callback that, when true, first emits the captured string to the subject with onNext. It
 * then always forwards the flag to ProcessingFlagSetter, so a false value still updates the
 * setter.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanSubjectNotifier implements Function1 {
    public final ProcessingFlagSetter callback;
    public final io.reactivex.rxjava3.subjects.e subject;
    public final String value;
    public BooleanSubjectNotifier(io.reactivex.rxjava3.subjects.e subject, String value, ProcessingFlagSetter callback) {
        this.subject = subject; this.value = value; this.callback = callback;
    }
    @Override
    public final Object invoke(Object p0) {
        // Expects a non-null Boolean; unboxing in the if throws on null.
        Boolean enabled = (Boolean) p0;
        if (enabled) { subject.onNext(value); }
        callback.invoke(enabled);
        return Unit.INSTANCE;
    }
}
