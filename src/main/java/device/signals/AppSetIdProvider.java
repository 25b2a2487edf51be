package device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Base collector for the Google Play AppSet identifier (APP_SET_ID).
 *
 * <p>
 * The identifier is requested asynchronously from Google Play Services
 * and served from storage once cached. If no usable value is cached, an
 * exception is thrown: one when Google Play services are unavailable,
 * another after a new request has been issued.
 */
public abstract class AppSetIdProvider extends InfoCollector implements AsyncCollector<String>, NamedSetSource {
    @NonNull
    public final Context context;

    public int attempts;

    @NonNull
    public final ValueCache storage;

    /**
     * Creates a new collector using the provided application context and storage.
     *
     * @param infoType collected info type
     * @param context  application context
     * @param storage  database cache for fingerprint values
     */
    public AppSetIdProvider(@NonNull zone.bi.mobile.fingerprint.api.InfoType infoType,
            @NonNull Context context, @NonNull ValueCache storage) {
        super(infoType);
        this.context = context;
        this.storage = storage;
    }

    @Override
    public final TimedTask createTask() {
        return new AppSetIdTask(this);
    }

    @NonNull
    @Override
    public final HashSet<String> getItems() {
        return SetUtils.setOf(new String[]{SPayBaseViewModel.first, SPayBaseViewModel.second,
                SPayBaseViewModel.third, SPayBaseViewModel.fourth,
                SPayBaseViewModel.fifth});
    }

    @NonNull
    @Override
    public final ValueCache getStorage() {
        return this.storage;
    }

    @NonNull
    @Override
    public final Serializable getValue() throws FingerprintException {
        String cachedValue = (String) load(CachedStore.TTL);
        if (cachedValue != null && !cachedValue.equals("0")) {
            return cachedValue;
        } else if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this.context) != 0) {
            throw new AccessibilityException(
                    "!GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext)");
        } else {
            clear();
            throw new PendingValueException(
                    "cachedValue == null");
        }
    }
}
