/*
 * Fixed list of two pairs, each made of a raw resource id and a short string tag, kept in this
 * order.
 */
package spay.payment;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import spay.sdk.R;

public abstract class ResourceList {
    public static final List rawResources = CollectionsKt.listOf(
            new Pair(Integer.valueOf(R.raw.spay_ift_test_ext_g2_phone_auth), "ift_test_ext_g2"),
            new Pair(Integer.valueOf(R.raw.spay_r11), "r11")
    );
}
