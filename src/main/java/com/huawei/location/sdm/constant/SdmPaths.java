/*
 * Builds SDM file paths once, at class load, from the app's base path. This requires ContextHolder
 * to hold a context before first use.
 */
package com.huawei.location.sdm.constant;

import com.huawei.location.lite.common.android.context.ContextHolder;
import com.huawei.location.lite.common.util.FileUtil;

import java.io.File;

public final class SdmPaths {
    public static final String directoryPath = FileUtil.getBasePath(ContextHolder.getContext()) + File.separator;
    public static final String libraryPath = FileUtil.getBasePath(ContextHolder.getContext()) + File.separator + "libSdm.so";
}
