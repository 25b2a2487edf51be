/*
 * Works out once, when the class loads, the tile cache directory under the app cache dir. Each
 * instance pairs a zoom and scale with a TileStore that is set later. If resolving the canonical
 * path throws IOException, the error is logged and cachePath keeps its initial value.
 */
package com.huawei.location.tiles.cache;

import com.huawei.location.lite.common.android.context.ContextUtil;
import com.huawei.location.lite.common.log.Logger;
import com.huawei.location.tiles.store.TileStore;

import java.io.File;
import java.io.IOException;

/**
 * 瓦片缓存信息类
 */
public final class TileCache {
    public static final String cachePath;

    static {
        String path = "";
        try {
            path = ContextUtil.getContext()
                    .getCacheDir()
                    .getCanonicalPath() + File.separator + "tileFile";
        } catch (IOException e) {
            Logger.error("TileCacheManager", "failed to get tile cache file path");
        }
        cachePath = path;
    }

    public final int zoom;

    public final int scale;

    /**
     * Left null by the constructor; TileCallback creates it on first use from this zoom and scale.
     */
    public TileStore store;

    /**
     * 缓存构造接口
     *
     * @param zoom  缩放级别
     * @param scale 比例
     */
    public TileCache(int zoom, int scale) {
        this.zoom = zoom;
        this.scale = scale;
    }
}
