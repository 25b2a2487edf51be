/*
 * Lists four raw certificate resources, each paired with a short text label.
 */
package spay.payment;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import spay.sdk.R;

public abstract class SslCertResources {
    /**
     * Each entry is a Pair whose first value is the Integer resource id and whose second value is
     * the label, kept in the order written.
     */
    public static final List CERTIFICATES = CollectionsKt.listOf(
            TuplesKt.to(Integer.valueOf(R.raw.spay_russian_trusted_sub_ca), "russian_trusted_sub_ca"),
            TuplesKt.to(Integer.valueOf(R.raw.spay_russian_trusted_root_ca), "russian_trusted_root_ca"),
            TuplesKt.to(Integer.valueOf(R.raw.spay_bank_cert), "bank_cert"),
            TuplesKt.to(Integer.valueOf(R.raw.spay_r11), "r11")
    );
}
