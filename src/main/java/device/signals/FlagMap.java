package device.signals;

import java.util.HashMap;

public class FlagMap {
  public final HashMap<String, Long> flags = new HashMap<>();

  // Each new flag takes the next free bit.
  public final void addFlag(final String name) {
    // Long shift counts wrap at 64, so a 65th flag would reuse bit 0.
    flags.put(name, 1L << flags.size());
  }
}
