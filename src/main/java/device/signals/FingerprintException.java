/*
 * The base checked exception for failed collection, which also carries fallback values.
 * defaultValueFor chooses a fallback based on the parameter's value class, so a caller can still
 * report something of the expected type when collection fails.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.FingerprintParameter;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableList;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap;

public abstract class FingerprintException extends Exception {

    @NonNull
    public final String defaultString;
    public final int defaultInt;

    public FingerprintException(final String message, @NonNull final String defaultString, final int defaultInt) {
        super(message);
        this.defaultString = defaultString;
        this.defaultInt = defaultInt;
    }

    /**
     * The cause-only constructor fixes the fallbacks at an empty string and -1.
     */
    public FingerprintException(final String message, final Throwable cause) {
        super(message, cause);
        this.defaultString = "";
        this.defaultInt = -1;
    }

    /**
     * The mapping is String to defaultString, Integer to defaultInt (boxed), Boolean to FALSE, and
     * list or map types to a new empty instance on each call. Classes are compared with ==, so
     * only these exact classes match, and any other class throws FingerprintGeneralException.
     */
    public final Serializable defaultValueFor(@NonNull FingerprintParameter sourceId) {
        final Class<?> valueClass = sourceId.getValueClass();

        if (valueClass == String.class) {
            return defaultString;
        }

        if (valueClass == Integer.class) {
            return defaultInt;
        }

        if (valueClass == Boolean.class) {
            return Boolean.FALSE;
        }

        if (valueClass == SerializableList.class) {
            return new SerializableList();
        }

        if (valueClass == SerializableMap.class) {
            return new SerializableMap();
        }

        throw new FingerprintGeneralException(androidx.room.p0.a(valueClass,
                new StringBuilder("Unsupported valueClass: ")));
    }
}
