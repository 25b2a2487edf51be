// Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer.lvl), which no registry serves.
// The AppsFlyer SDK names it; the JVM's verifier needs the type to load the SDK. A licence check stand-in
// always refuses: every check ends in onLvlFailure.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Licence verification is not available"));
    }
}
