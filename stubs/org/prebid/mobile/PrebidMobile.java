// Stand-in for the Prebid Mobile SDK (org.prebid:prebid-mobile-sdk, not served by any registry; an ad
// service, which is not rebuilt): only the members the app calls. It serves no ads: the SDK reports
// itself not initialised and every banner load fails, so the app hides its ad blocks.
package org.prebid.mobile;

import android.content.Context;
import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public final class PrebidMobile {
    public enum LogLevel { NONE, DEBUG, WARN, ERROR }

    private static String accountId = "";
    private static LogLevel logLevel = LogLevel.NONE;
    private static boolean shareGeoLocation;

    private PrebidMobile() {}

    public static void setPrebidServerAccountId(String id) { accountId = id; }

    public static void setLogLevel(LogLevel level) { logLevel = level; }

    public static void setShareGeoLocation(boolean share) { shareGeoLocation = share; }

    /** Reports at once that the SDK is not available. */
    public static void initializeSdk(Context context, String prebidServerUrl, SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationComplete(InitializationStatus.FAILED);
    }
}
