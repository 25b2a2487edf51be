/*
 * A timed task that hashes the app's own APK with MD5 and saves the lowercase hex digest in the
 * holder. It gets the file by running ApkFileLookup through the holder's runSafely, which turns
 * any exception into null. On a null file it returns without saving anything. An IO or algorithm
 * failure while hashing leaves md5 null, and that null is still passed to save.
 */
package device.signals;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Calculates the MD5 hash of the APK file.
 */
public final class ApkMd5Calculator extends TaskExecutor.TimedTask {

    public final ApkHashHolder holder;

    public ApkMd5Calculator(final ApkHashHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // First find the APK file.
        final ApkFileLookup lookup = new ApkFileLookup(this);
        final ApkHashHolder h = this.holder;
        final File apkFile = (File) h.runSafely(lookup);
        if (apkFile == null) {
            return;
        }

        // Compute the MD5 hash of the APK file.
        String md5 = null;
        try (FileInputStream in = new FileInputStream(apkFile)) {
            final MessageDigest digester = MessageDigest.getInstance("MD5");
            // The file is read 1024 bytes at a time and only the n bytes actually read are
            // digested; the loop stops when read returns -1 at end of file.
            byte[] chunk = new byte[1024];
            int n;
            while ((n = in.read(chunk)) > 0) {
                digester.update(chunk, 0, n);
            }
            final byte[] hash = digester.digest();
            final StringBuilder sb = new StringBuilder();
            for (final byte b : hash) {
                // Masking with 0xff turns a signed byte such as -1 into 255, giving "ff"; a byte
                // of 10 gives "a", which the loop below pads to "0a", so 16 digest bytes always
                // give 32 hex characters.
                final StringBuilder s = new StringBuilder(Integer.toHexString(b & 0xff));
                while (s.length() < 2) {
                    s.insert(0, "0");
                }
                sb.append(s);
            }
            md5 = sb.toString();
        } catch (final IOException | NoSuchAlgorithmException ignored) {
        }
        h.save(md5);
    }
}
