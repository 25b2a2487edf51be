/*
 * Mutable holder for a single string, null until assigned.
 */
package spay.payment;

public final class StringHolder {
    public String value;
}
