/*
 * Abstract MuteRecord, always built with argument 0, that requires a Step, a name, start and end
 * long values, and a Descriptor; the int constructor ignores its argument.
 */
package app.media7;

import app.location2.Step;

import descriptor.Descriptor;

import records.MuteRecord;

public abstract class ConfigBase extends MuteRecord {
  public ConfigBase() {
    super(0);
  }

  public ConfigBase(int marker) {
    this();
  }

  public abstract Step getStep();

  public abstract String getName();

  public abstract long getStartMs();

  public abstract long getEndMs();

  public abstract Descriptor getDescriptor();

}
