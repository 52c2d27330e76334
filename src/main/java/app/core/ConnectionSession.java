/*
 * Captures connection state for a SIM at a given checkpoint time. Every field starts with a
 * not-performed value, and device info, network status and details are collected from PhoneUtils
 * only when the screen is on.
 */
package app.core;

import app.core.SdkConfig;

public class ConnectionSession {

  public final SimState parent;
  public long timestamp = 0;
  public int sequence = 0;
  public int networkStatus = NetworkStatus.NOT_PERFORMED.getValue();
  public String deviceInfo = "[]";
  /**
   * The default details value is built from DetailStatus.NOT_PERFORMED through
   * ConstantsHolder.build.
   */
  public String details = ConstantsHolder.build(
      1, String.valueOf(DetailStatus.NOT_PERFORMED.getValue()));

  public ConnectionSession(long lastCheckpointTimestamp, SimState simState,
      boolean isScreenOff) {
    this.parent = simState;
    this.timestamp = lastCheckpointTimestamp;
    this.sequence = FeatureFlags.currentSequence();

    // With the screen off, the early return skips all PhoneUtils queries, so the session keeps its
    // not-performed defaults.
    if (isScreenOff) {
      // Keep the default values
      return;
    }

    this.deviceInfo = PhoneUtils.getDeviceInfo(SdkConfig.getContext());
    this.networkStatus = PhoneUtils.getNetworkStatus(SdkConfig.getContext(), simState);
    this.details = PhoneUtils.getDetails(SdkConfig.getContext());
  }

  public final SimState getParent() {
    return this.parent;
  }
}
