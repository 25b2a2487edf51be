/*
 * Counting step that ignores the element and returns the Integer accumulator plus one, so starting
 * at 0 the result equals the number of steps.
 */
package kotlinx.coroutines.flow.internal;

import kotlin.jvm.functions.Function2;

public final class x implements Function2 {

    @Override
    public final Object invoke(Object count, Object element) {
        int num = (Integer) count;
        return num + 1;
    }
}
