/*
 * The device's description as DeviceInfoSerializer flattens it: model and maker, the app's and the
 * network's ids, the location permissions (null while unknown), the enabled measurements, the
 * hardware, memory and screen figures.
 */
package app.core;

/**
 * A plain mutable holder with no checks or behaviour: every field is public and is filled one by
 * one by whoever builds it. Boxed types such as Integer and Long can be null and so tell an unset
 * value apart from zero, while the primitive fields always hold a value.
 */
public final class DeviceDescription {
    public String model;
    public String manufacturer;
    public Integer appVersionCode;
    public Integer phoneType;
    public Long tosTime;
    public String clientCode;
    public Long deviceIdTime;
    public String packageName;
    public Integer androidTargetSdk;
    public String manufacturerCode;
    public String networkId;
    public String networkIdSim;
    public String typeAllocationCode;
    public Boolean readPhoneStatePermission;
    public Boolean readBasicPhoneStatePermission;
    public Boolean fineLocationPermission;
    public Boolean coarseLocationPermission;
    public Boolean backgroundLocationPermission;
    /**
     * Primitive, so it reads false when never set rather than null; the same holds for
     * speedCellEnabled, speedWifiEnabled and sdkProcess.
     */
    public boolean coreEnabled;
    public boolean speedCellEnabled;
    public boolean speedWifiEnabled;
    public Integer googlePlayServicesVersion;
    public String sbNetworkId;
    public String networkName;
    public String networkNameSim;
    /**
     * Nothing here keeps latitude and longitude set together; either may be null on its own.
     */
    public Double latitude;
    public Double longitude;
    public Integer phoneCount;
    public Integer sdkGeneration;
    public String socManufacturer;
    public String socModel;
    public String sku;
    public String odmSku;
    public String tags;
    public Long ramTotalBytes;
    public Long storageTotalBytes;
    public String language;
    public String countryCode;
    public String userAgent;
    public Integer screenWidthLandscape;
    public Integer screenHeightLandscape;
    public String hardware;
    public boolean sdkProcess;
}
