/*
 * Destroys a Process only while it is still running. A null process and any error thrown by
 * destroy are both ignored.
 */
package device.signals;

public final class ProcessUtils {
    public static final int DEFAULT = 0;

    public static void destroyProcess(Process process) {
        if (process != null) {
            try {
                // exitValue() throws while the process is still running
                process.exitValue();
            } catch (IllegalThreadStateException e) {
                try {
                    process.destroy();
                } catch (Throwable ignored) {
                }
            }
        }

    }
}
