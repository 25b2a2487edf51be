/*
 * Serves city tile bytes by id. It first looks for an extracted file named after the id in
 * TileCache.cachePath, deleting other entries older than 30 days during the scan. On a miss it
 * asks the TileStore, trims the directory and unzips the archive into it. When the id is the tile
 * holding TileStore's current center, it projects neighbouring tiles and queries the store for
 * them before the file is read into a byte array. tileCache and its store are built lazily on the
 * first get, from the zoom and scale set at that moment.
 */
package com.huawei.location.tiles.callback;

import com.huawei.location.activity.model.ActivityLog;
import com.huawei.location.lite.common.log.Logger;
import com.huawei.location.tiles.cache.FileTimeComparator;
import com.huawei.location.tiles.cache.TileCache;
import com.huawei.location.tiles.store.TileStore;
import com.huawei.location.tiles.store.TileStoreResult;
import com.huawei.location.tiles.utils.LatLng;
import com.huawei.location.tiles.utils.TileIdBits;
import com.huawei.location.tiles.utils.TileIdUtils;
import com.huawei.location.tiles.utils.ZipUtils;
import com.huawei.riemann.common.api.location.CityTileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 瓦片图接口获取
 */
public final class TileCallback implements CityTileCallback {

    public int zoom;

    public int scale;

    public TileCache tileCache;

    /**
     * city tile callback
     *
     * @param digit city tile id
     */
    @Override
    public final byte[] get(long digit) {
        // Only the first call reads zoom and scale; changing these fields later does not affect a
        // cache that already exists.
        if (this.tileCache == null) {
            this.tileCache = new TileCache(this.zoom, this.scale);
        }
        TileCache cache = this.tileCache;
        String cachePath = TileCache.cachePath;
        Logger.debug();
        // load tile data
        String filePath = null;
        if (cache.store == null) {
            cache.store = new TileStore(cache.zoom, cache.scale);
        }
        Logger.info("TileCacheManager", "Get files from the TileCache");
        long nowTime = System.currentTimeMillis();
        File[] files = new File(cachePath).listFiles();
        if (files != null) {
            // A directory entry ends the scan, so files listed after it are neither matched nor
            // aged out.
            for (File file : files) {
                if (file.isDirectory()) {
                    break;
                }
                String fileName = file.getName();
                // A request for id 12345 matches only a file named exactly "12345".
                if (fileName.equals(String.valueOf(digit))) {
                    filePath = cachePath + File.separator + fileName;
                } else {
                    // Files over 30 days old will be deleted
                    if (nowTime - file.lastModified() > 2592000000L) {
                        if (!file.delete()) {
                            Logger.debug();
                        }
                    }
                }
            }
        }
        if (filePath == null) {
            Logger.info("TileCacheManager", "Get files from the StoreCache");
            String zipPath;
            TileStoreResult result = cache.store.query(String.valueOf(digit));
            // Status 2 makes get return null and status 3 an empty array; any other status takes
            // result.path as the zip archive to extract.
            if (result.status == 2) {
                Logger.info("TileCacheManager", "tile downloading.");
                return null;
            } else if (result.status == 3) {
                Logger.info("TileCacheManager", "tile not exists.");
                return new byte[0];
            } else {
                zipPath = result.path;
            }
            files = new File(cachePath).listFiles();
            // With four or more entries, the list is sorted by FileTimeComparator and every entry
            // after the first three is deleted. For example, six files leave three before the new
            // tile is unzipped.
            if (files != null && files.length >= 4) {
                Arrays.sort(files, new FileTimeComparator());
                for (int i = 0; i < files.length; i++) {
                    if (i >= 3) {
                        if (!files[i].delete()) {
                            Logger.debug();
                        }
                    }
                }
            }
            StringBuilder builder = new StringBuilder(cachePath);
            builder.append(File.separator);
            String outputPath = builder.toString();
            // The archive is extracted into the cache directory under the id's name. filePath is
            // set to cachePath/id even when unzip fails, so a failure shows up later as an
            // IOException on read and an empty result.
            if (!ZipUtils.unzip(zipPath, outputPath, String.valueOf(digit))) {
                Logger.error("TileCacheManager", "Failed to unzip the file.");
            }
            filePath = outputPath + digit;
        }

        // predict
        double centerLat = TileStore.centerLat;
        double centerLon = TileStore.centerLon;
        // Prediction runs only when both center coordinates are nonzero and the requested tile is
        // the one getTileId gives for the center; note the longitude-first argument order.
        if (centerLat != 0d && centerLon != 0d && digit == TileIdUtils.getTileId(centerLon, centerLat)) {
            // decode the tile id into its latitude and longitude range
            long bits = digit << 5;
            double[] latRange = {-90.0, 90.0};
            double[] lonRange = {-180.0, 180.0};
            int bitCount = (int) (bits >>> 59) * 2 + 1;
            boolean isLon = true;
            int decoded = 0;
            for (int charIndex = 1; charIndex < 13; charIndex++) {
                // Each pass takes the current top five bits as a chunk and shifts them out, so
                // pass n reads the n-th five-bit group.
                int chunk = (int) (bits >>> 59);
                bits <<= 5;
                for (int bitIndex = 0; bitIndex < 5; bitIndex++) {
                    // For every decoded bit, a set mask bit keeps the upper half of the current
                    // range and a clear one keeps the lower half.
                    int mask = TileIdBits.BITS[bitIndex];
                    if (isLon) {
                        if ((mask & chunk) != 0) {
                            lonRange[0] = (lonRange[0] + lonRange[1]) / 2.0;
                        } else {
                            lonRange[1] = (lonRange[0] + lonRange[1]) / 2.0;
                        }
                    } else if ((mask & chunk) != 0) {
                        latRange[0] = (latRange[0] + latRange[1]) / 2.0;
                    } else {
                        latRange[1] = (latRange[0] + latRange[1]) / 2.0;
                    }
                    isLon = !isLon;
                    decoded++;
                    // Both loops stop once bitCount bits are used, so fewer than the full 12 × 5
                    // bits may be read.
                    if (decoded >= bitCount) {
                        break;
                    }
                }
                if (decoded >= bitCount) {
                    break;
                }
            }
            // The tile center is taken as the midpoint of the narrowed ranges.
            double latitude = (latRange[0] + latRange[1]) / 2.0;
            double longitude = (lonRange[0] + lonRange[1]) / 2.0;

            // bearing from the tile center to the current center point
            double lat1 = Math.toRadians(latitude);
            double lat2 = Math.toRadians(centerLat);
            double deltaLon = Math.toRadians(centerLon - longitude);
            double y = Math.sin(deltaLon) * Math.cos(lat2);
            double x = Math.sin(lat2) * Math.cos(lat1) - Math.cos(deltaLon) * (Math.cos(lat2) * Math.sin(lat1));
            double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
            double[] degrees;
            // The bearing picks its quadrant, and the three prediction directions are the
            // quadrant's two edges and midpoint; a bearing of 100 gives 90, 135 and 180. A value
            // outside 0..360 gives an empty array and no prefetch.
            if (!(bearing < 0.0) && !(bearing > 360.0)) {
                if (0.0 <= bearing && bearing < 90.0) {
                    degrees = new double[]{0.0, 45.0, 90.0};
                } else if (90.0 <= bearing && bearing < 180.0) {
                    degrees = new double[]{90.0, 135.0, 180.0};
                } else if (180.0 <= bearing && bearing < 270.0) {
                    degrees = new double[]{180.0, 225.0, 270.0};
                } else {
                    degrees = new double[]{270.0, 315.0, 360.0};
                }
            } else {
                Logger.info("TileIdPrediction", "illegal degree, return null");
                degrees = new double[0];
            }

            // destination points on the ellipsoid in each predicted direction
            int length = degrees.length;
            LatLng[] newCenter = new LatLng[length];
            for (int index = 0; index < degrees.length; index++) {
                double azimuth = Math.toRadians(degrees[index]);
                double sinAlpha1 = Math.sin(azimuth);
                double cosAlpha1 = Math.cos(azimuth);
                double tanU1 = Math.tan(Math.toRadians(latitude)) * 0.996647189336;
                double cosU1 = 1.0 / Math.sqrt(tanU1 * tanU1 + 1.0);
                double sinU1 = tanU1 * cosU1;
                double sigma1 = Math.atan2(tanU1, cosAlpha1);
                double sinAlpha = cosU1 * sinAlpha1;
                double sinSqAlpha = sinAlpha * sinAlpha;
                double cosSqAlpha = 1.0 - sinSqAlpha;
                double uSq = 2.723316066819453E11 * cosSqAlpha / 4.0408299984087055E13;
                double coefB = (((74.0 - 47.0 * uSq) * uSq + -128.0) * uSq + 256.0) * (uSq / 1024.0);
                double sigmaBase = 500.0 / (((((320.0 - 175.0 * uSq) * uSq + -768.0) * uSq + 4096.0)
                        * (uSq / 16384.0) + 1.0) * 6.3567523142E06);
                double sinSigma = 0.0;
                double cosSigma = 0.0;
                double cos2SigmaM = 0.0;
                double sigma = sigmaBase;
                // Starting sigmaPrev at 2π makes the loop run at least once. The loop then refines
                // sigma until two successive values differ by at most 1e-12.
                double sigmaPrev = 6.283185307179586;
                while (Math.abs(sigma - sigmaPrev) > 1e-12) {
                    cos2SigmaM = Math.cos(sigma1 * 2.0 + sigma);
                    sinSigma = Math.sin(sigma);
                    cosSigma = Math.cos(sigma);
                    sigmaPrev = sigma;
                    sigma = (((cos2SigmaM * 2.0 * cos2SigmaM + -1.0) * cosSigma
                            - (4.0 * cos2SigmaM * cos2SigmaM + -3.0)
                            * ((sinSigma * 4.0 * sinSigma + -3.0) * (coefB / 6.0 * cos2SigmaM))) * (coefB / 4.0)
                            + cos2SigmaM) * (coefB * sinSigma) + sigmaBase;
                }
                double sinU1SinSigma = sinU1 * sinSigma;
                double cosU1CosSigma = cosU1 * cosSigma;
                double tmp = sinU1SinSigma - cosU1CosSigma * cosAlpha1;
                double lat = Math.atan2(cosU1 * sinSigma * cosAlpha1 + sinU1 * cosSigma,
                        Math.sqrt(tmp * tmp + sinSqAlpha) * 0.996647189336);
                double lambda = Math.atan2(sinAlpha1 * sinSigma, cosU1CosSigma - sinU1SinSigma * cosAlpha1);
                double coefC = ((4.0 - cosSqAlpha * 3.0) * 0.003352810664 + 4.0) * (0.0002095506665 * cosSqAlpha);
                double lon = Math.toDegrees(lambda - (((cos2SigmaM * 2.0 * cos2SigmaM + -1.0) * (coefC * cosSigma)
                        + cos2SigmaM) * (sinSigma * coefC) + sigma) * ((1.0 - coefC) * 0.003352810664 * sinAlpha))
                        + longitude;
                // lat is still in radians and is converted here; lon already carries the tile
                // center's longitude.
                newCenter[index] = new LatLng(Math.toDegrees(lat), lon);
            }
            Long[] ids = new Long[length];
            for (int index = 0; index < length; index++) {
                LatLng center = newCenter[index];
                // getTileId takes longitude first, matching the call used for the center check.
                ids[index] = TileIdUtils.getTileId(center.lon, center.lat);
            }
            TileStore store = cache.store;
            if (length <= 0) {
                Logger.info("TileStoreManager", "tileIdList is empty");
            } else {
                Logger.info("TileStoreManager", "start preDownload Tile Zip File");
                for (int index = 0; index < length; index++) {
                    // Each predicted id is queried only for its side effect in the store; the
                    // results are discarded.
                    store.query(String.valueOf(ids[index].longValue()));
                }
            }
        } else {
            Logger.debug();
        }
        byte[] tileByte;
        // The buffer is sized by available() and filled with one read. A read of 0 bytes, or any
        // IOException such as a missing file, yields an empty array.
        try (InputStream is = new FileInputStream(new File(filePath))) {
            tileByte = new byte[is.available()];
            if (is.read(tileByte) == 0) {
                tileByte = new byte[0];
            }
        } catch (IOException e) {
            Logger.error("FileUtils", "getByteFrom IOException");
            // 当发生 IOException 异常时，返回空字节数组
            tileByte = new byte[0];
        }
        // The byte count is logged for every outcome that reaches this point, including empty
        // results.
        ActivityLog.log(tileByte.length, "TileCacheManager", new StringBuilder("get tile byte length is: "));
        return tileByte;
    }
}
