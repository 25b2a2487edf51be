/*
 * Routes cached location requests to a NativeNetworkProvider, and removes them again.
 * requestLocation checks the request, callback and inner LocationRequest, maps the request's
 * priority to the "network" provider, and asks the native provider for updates. If that call fails
 * through reflection, it falls back to plain requestLocationUpdates. removeLocationUpdates
 * detaches the callback from the provider's location manager, then drops the request from
 * NlpLocationApi. Both methods lock on the shared provider instance, so requests and removals on
 * it never run at the same time.
 */
package com.huawei.location.provider;

import android.text.TextUtils;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.location.cache.CachedLocationRequest;
import com.huawei.location.callback.LocationUpdateCallback;
import com.huawei.location.gnss.api.NativeNetworkProvider;
import com.huawei.location.lite.common.log.Logger;
import com.huawei.location.nlp.api.NlpLocationApi;

import java.lang.reflect.InvocationTargetException;

public final class NativeLocationProvider {
    /**
     * Must be set before either method is called: both synchronize on it, and locking on a null
     * reference throws NullPointerException.
     */
    public NativeNetworkProvider nativeProvider;

    /**
     * A request with no inner update request is only logged and ignored. Validation failures
     * inside the lock all reach the single log call at the end, while successful or unsupported
     * requests return earlier.
     */
    public final void requestLocation(CachedLocationRequest cachedRequest) {
        if (cachedRequest.request == null) {
            Logger.info("NLPProvider", "locationRequest is invalid");
            return;
        }
        Logger.info("NLPProvider", "requestLocation, LocationRequest is " + cachedRequest.request.getLocationRequest());
        NativeNetworkProvider provider = this.nativeProvider;
        RequestLocationUpdatesRequest requestLocationUpdatesRequest = cachedRequest.request;
        LocationUpdateCallback callback = cachedRequest.callback;
        // Holding the provider's lock keeps this registration from interleaving with
        // removeLocationUpdates on the same provider.
        synchronized (provider) {
            String tag;
            String message;
            if (requestLocationUpdatesRequest == null) {
                tag = "NativeNetworkProvider";
                message = "requestLocationFromNative, illegal argument";
            } else if (callback == null) {
                tag = "NativeNetworkProvider";
                message = "requestLocationFromNative, illegal argument";
            } else {
                LocationRequest locationRequest = requestLocationUpdatesRequest.getLocationRequest();
                if (locationRequest == null) {
                    tag = "NativeNetworkProvider";
                    message = "requestLocationFromNative, illegal argument";
                } else {
                    int priority = locationRequest.getPriority();
                    // Only priorities 100, 102, 104, 300 and 400 are served here, all through
                    // "network". Any other value, for example 105, gives an empty name.
                    String providerName = (priority == 100 || priority == 102 || priority == 104 || priority == 300 || priority == 400) ? "network" : "";
                    // An unsupported priority returns without logging anything, so that request is
                    // silently dropped.
                    if (!TextUtils.isEmpty(providerName)) {
                        // Math.min against the type's maximum leaves the interval and displacement
                        // values as they are, so they pass through unchanged as the minimum time
                        // and distance.
                        long minTime = Math.min(locationRequest.getInterval(), Long.MAX_VALUE);
                        float minDistance = Math.min(locationRequest.getSmallestDisplacement(), Float.MAX_VALUE);
                        // Reflection failures fall back to the regular request; other failures are only logged
                        try {
                            provider.requestLocationByNative(callback, locationRequest, providerName, minTime, minDistance);
                            return;
                        } catch (ClassNotFoundException e) {
                            message = "requestLocationByNative ClassNotFoundException";
                            Logger.error("NativeNetworkProvider", message);
                            provider.requestLocationUpdates(providerName, minTime, minDistance, callback);
                            return;
                        } catch (IllegalAccessException e) {
                            message = "requestLocationByNative IllegalAccessException";
                            Logger.error("NativeNetworkProvider", message);
                            provider.requestLocationUpdates(providerName, minTime, minDistance, callback);
                            return;
                        } catch (InstantiationException e) {
                            message = "requestLocationByNative InstantiationException";
                            Logger.error("NativeNetworkProvider", message);
                            provider.requestLocationUpdates(providerName, minTime, minDistance, callback);
                            return;
                        } catch (NoSuchMethodException e) {
                            message = "requestLocationByNative NoSuchMethodException";
                            Logger.error("NativeNetworkProvider", message);
                            provider.requestLocationUpdates(providerName, minTime, minDistance, callback);
                            return;
                        } catch (InvocationTargetException e) {
                            message = "requestLocationByNative InvocationTargetException";
                            Logger.error("NativeNetworkProvider", message);
                            provider.requestLocationUpdates(providerName, minTime, minDistance, callback);
                            return;
                        } catch (SecurityException e) {
                            // Unlike the reflection failures above, a SecurityException or any
                            // other exception gets no fallback registration, so no updates are
                            // requested.
                            tag = "NativeNetworkProvider";
                            message = "requestLocationByNative SecurityException";
                            Logger.error(tag, message);
                            return;
                        } catch (Exception e) {
                            tag = "NativeNetworkProvider";
                            message = "requestLocationByNative other exception";
                            Logger.error(tag, message);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
            // Reached only when the request, callback or LocationRequest is null. The tag and
            // message were set by whichever check failed.
            Logger.error(tag, message);
        }
    }

    /**
     * The two cleanup steps are independent. A null callback skips the location-manager removal,
     * but a non-null request is still removed from NlpLocationApi.
     */
    public final void removeLocationUpdates(CachedLocationRequest cachedRequest) {
        LocationUpdateCallback callback = cachedRequest.callback;
        if (callback != null) {
            NativeNetworkProvider provider = this.nativeProvider;
            // Exceptions from removeUpdates are caught and logged, so a failed removal never stops
            // the NlpLocationApi cleanup below.
            synchronized (provider) {
                try {
                    provider.locationManager.removeUpdates(callback);
                } catch (IllegalArgumentException e) {
                    Logger.error("NativeNetworkProvider", "removeUpdates, IllegalArgumentException");
                } catch (SecurityException e) {
                    Logger.error("NativeNetworkProvider", "removeUpdates, SecurityException");
                } catch (Exception e) {
                    Logger.error("NativeNetworkProvider", "removeUpdates, other exception");
                }
            }
        }
        // Runs whether or not the callback removal above succeeded.
        if (cachedRequest.request != null) {
            NlpLocationApi.getInstance().removeRequest(cachedRequest.request);
        }
    }
}
