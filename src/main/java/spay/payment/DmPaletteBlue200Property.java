/*
 * Shared singleton subtype of OrderResult that has no state of its own.
 */
package spay.payment;

public final class DmPaletteBlue200Property extends OrderResult {
    public static final DmPaletteBlue200Property INSTANCE = new DmPaletteBlue200Property();
}
