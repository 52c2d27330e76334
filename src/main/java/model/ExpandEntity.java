/*
 * One row of the expand table: its key, accesses and accessory, then one settings object per run
 * of columns. A null settings object is stored as NULL over its whole run.
 */
package model;

import app.bravitec.CacheSettings;
import app.keys.StringPair;
import app.sync2.BoolFlag;
import bravitec.AppConfig;
import compression.CompressionSettings;
import config.NetworkConfig;
import display.DisplaySettings;
import location.LocationConfig;
import media.MediaDescriptor;
import sampling.SamplingSettings;

/**
 * An immutable holder. The three plain columns come first, then ten settings objects, each
 * covering a run of columns.
 */
public final class ExpandEntity {
    public final long abandonedInlinePlayback;
    public final long accesses;
    public final String accessory;
    /**
     * The settings fields keep the field names as they stand even where these differ from the
     * type. Their order matches the constructor and the column runs.
     */
    public final StringPair samplingReceiving;
    public final BoolFlag samplingSharp;
    public final CacheSettings earlyMachine;
    public final NetworkConfig picturesMachine;
    public final AppConfig picturesDecrypt;
    /**
     * Holds the fourteen sampling columns of SamplingSettings.
     */
    public final SamplingSettings proximityMachine;
    public final DisplaySettings fallbackMachine;
    public final CompressionSettings controllerMachine;
    /**
     * Holds LocationConfig's seventeen columns.
     */
    public final LocationConfig controllerMappings;
    /**
     * The last run, four columns wide; this is why the MediaDescriptor columns close the row.
     */
    public final MediaDescriptor controllerDocs;

    /**
     * Stores each reference as given, with no copying and no null checks, so a null settings
     * argument remains null in the entity. The arguments are positional and must keep the field
     * order.
     */
    public ExpandEntity(long abandonedInlinePlayback, long accesses, String accessory, StringPair samplingReceiving, BoolFlag samplingSharp, CacheSettings earlyMachine, NetworkConfig picturesMachine, AppConfig picturesDecrypt, SamplingSettings proximityMachine, DisplaySettings fallbackMachine, CompressionSettings controllerMachine, LocationConfig controllerMappings, MediaDescriptor controllerDocs) {
        this.abandonedInlinePlayback = abandonedInlinePlayback;
        this.accesses = accesses;
        this.accessory = accessory;
        this.samplingReceiving = samplingReceiving;
        this.samplingSharp = samplingSharp;
        this.earlyMachine = earlyMachine;
        this.picturesMachine = picturesMachine;
        this.picturesDecrypt = picturesDecrypt;
        this.proximityMachine = proximityMachine;
        this.fallbackMachine = fallbackMachine;
        this.controllerMachine = controllerMachine;
        this.controllerMappings = controllerMappings;
        this.controllerDocs = controllerDocs;
    }
}
