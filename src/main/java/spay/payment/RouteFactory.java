/*
 * Base type whose subclasses each produce a Resource through createRoute.
 */
package spay.payment;

public abstract class RouteFactory {
    public abstract Resource createRoute();
}
