/*
 * Mutable holder that pairs an enabled flag with a Method; they start as false and null until
 * assigned.
 */
package spay.payment;

import java.lang.reflect.Method;

public final class ReflectiveHandler {
    public boolean enabled;
    public Method handlerMethod;
}
