/*
 * Mutable holder pairing a Config with a tag string.
 */
package com.huawei.location.sdm.utils;

import com.huawei.location.lite.common.util.Config;

public final class SdmParams {
    public Config config;
    public String tag;
}
