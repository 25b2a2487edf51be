/*
 * Wraps the call CharDirectionality.a() as a zero-argument function that returns its result.
 */
package kotlin.text;

import kotlin.jvm.functions.Function0;

public final class a implements Function0 {

    @Override
    public final Object invoke() {
        return CharDirectionality.a();
    }
}
