/*
 * Injection entry point VendorDialog casts its component to, filling a VendorInfoFragment's
 * dependencies.
 */
package ru.melvilor.dmbonus.product.presentation.vendor;

public interface VendorComponent {
    void injectVendor(VendorInfoFragment vendorInfoFragment);
}
