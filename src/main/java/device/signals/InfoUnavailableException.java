package device.signals;

/**
 * <p>
 * Element not available.
 * <p>
 */

public final class InfoUnavailableException extends FingerprintException {
    public InfoUnavailableException(String detailMessage) {
        super(detailMessage, "0", 0);
    }

}
