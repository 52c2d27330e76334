/*
 * Abstract MuteRecord, always built with argument 0, that requires a Step payload, a unit, start
 * and end times, and a tag; the int constructor ignores its argument.
 */
package app.media7;

import app.location2.Step;

import tags.BaseTag;

import records.MuteRecord;

public abstract class ConfigBase extends MuteRecord {
  public ConfigBase() {
    super(0);
  }

  public ConfigBase(int marker) {
    this();
  }

  public abstract Step getPayload();

  public abstract String getUnit();

  public abstract long getStartTime();

  public abstract long getEndTime();

  public abstract BaseTag getTag();

}
