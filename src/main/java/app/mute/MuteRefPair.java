/*
 * Holds a fixed pairing of one StorageInfo and one MuteHistory, both set at construction.
 */
package app.mute;

import storage.StorageInfo;
import history.MuteHistory;

public final class MuteRefPair {
  public final StorageInfo first;

  public final MuteHistory second;

  public MuteRefPair(final StorageInfo first, final MuteHistory second) {
    this.first = first;
    this.second = second;
  }
}
