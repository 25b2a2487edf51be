/*
 * Adapts a one-argument handler to a three-argument function. invoke casts the first argument to
 * Throwable, passes it to the stored function, ignores the other two arguments and returns Unit.
 */
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class k implements Function3 {
    public final Function1 a;

    public k(Function1 function1) {
        this.a = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj;
        this.a.invoke(th);
        return Unit.INSTANCE;
    }
}
