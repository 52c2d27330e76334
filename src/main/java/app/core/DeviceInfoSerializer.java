/*
 * Flattens one DeviceDescription into a JSONObject keyed by fixed upper-case names. serialize copies the
 * fields in a fixed order. Nullable fields are guarded, so an unknown value leaves its key out
 * instead of writing a placeholder. Boolean permission fields first pass through toTriState, and
 * primitive flags are written as 1 or 0. The only checked failure, a JSONException from put, is
 * rethrown unchecked through sneakyThrow, so callers can still receive it although serialize
 * declares nothing.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes DeviceDescription into a JSONObject.
 */
public final class DeviceInfoSerializer implements JsonSerializer {

    /**
     * Maps TRUE to 0, FALSE to -1 and null to null.
     */
    public final Integer toTriState(Boolean granted) {
        Integer result;
        // TRUE is tested before FALSE, so a granted permission yields 0 and a denied one yields
        // -1; both results are non-null, so both keep their key.
        if (Intrinsics.areEqual(granted, Boolean.TRUE)) {
            result = 0;
        } else if (Intrinsics.areEqual(granted, Boolean.FALSE)) {
            result = -1;
        } else if (granted != null) {
            throw new NoWhenBranchMatchedException();
        } else {
            // An unknown state maps to null, and every caller in serialize turns that null into an
            // omitted key.
            result = null;
        }
        return result;
    }

    @Override
    public final Object serialize(Object input) {
        try {
            // Any input that is not a DeviceDescription fails this cast with a ClassCastException, which
            // the JSONException handler below does not catch.
            DeviceDescription info = (DeviceDescription) input;
            JSONObject json = new JSONObject();
            // The first nine fields are put without a null check. With org.json, putting a null
            // value removes the key, so a null here also ends up absent rather than written as
            // JSON null.
            Object value = info.model;
            json.put("MODEL", value);
            value = info.manufacturer;
            json.put("MANUFACTURER", value);
            value = info.appVersionCode;
            json.put("TOS_APP_VERSION_CODE", value);
            value = info.phoneType;
            json.put("PHONE_TYPE", value);
            value = info.tosTime;
            json.put("TOS_TIME", value);
            value = info.clientCode;
            json.put("CLIENT_CODE", value);
            value = info.deviceIdTime;
            json.put("DEVICE_ID_TIME", value);
            value = info.packageName;
            json.put("PACKAGE_NAME", value);
            value = info.androidTargetSdk;
            json.put("ANDROID_TARGET_SDK", value);
            value = info.manufacturerCode;
            // From here on, most fields are written only when non-null, so a reader of this JSON
            // must treat a missing key as unknown rather than as zero or empty.
            if (value != null) {
                json.put("MANUFACTURER_CODE", value);
            }

            value = info.networkId;
            if (value != null) {
                json.put("TOS_NETWORK_ID", value);
            }

            value = info.networkIdSim;
            if (value != null) {
                json.put("TOS_NETWORK_ID_SIM", value);
            }

            value = info.typeAllocationCode;
            if (value != null) {
                json.put("TYPE_ALLOCATION_CODE", value);
            }

            // Each permission key carries 0 for granted or -1 for denied, and is left out entirely
            // when the state is unknown.
            value = this.toTriState(info.readPhoneStatePermission);
            if (value != null) {
                json.put("PM_READ_PHONE_STATE", value);
            }

            value = this.toTriState(info.readBasicPhoneStatePermission);
            if (value != null) {
                json.put("PM_READ_BASIC_PHONE_STATE", value);
            }

            value = this.toTriState(info.fineLocationPermission);
            if (value != null) {
                json.put("PM_ACCESS_FINE_LOCATION", value);
            }

            value = this.toTriState(info.coarseLocationPermission);
            if (value != null) {
                json.put("PM_ACCESS_COARSE_LOCATION", value);
            }

            value = this.toTriState(info.backgroundLocationPermission);
            if (value != null) {
                json.put("PM_ACCESS_BACKGROUND_LOCATION", value);
            }

            // Primitive booleans cannot be unknown, so these three keys are always present, as 1
            // or 0 and never as JSON true or false.
            json.put("IS_CORE_ENABLED", info.coreEnabled ? 1 : 0);
            json.put("IS_SPEED_CELL_ENABLED", info.speedCellEnabled ? 1 : 0);
            json.put("IS_SPEED_WIFI_ENABLED", info.speedWifiEnabled ? 1 : 0);
            value = info.googlePlayServicesVersion;
            json.put("TOS_GOOGLE_PLAY_SERVICES_VERSION", value);
            value = info.sbNetworkId;
            if (value != null) {
                json.put("TOS_SB_NETWORK_ID", value);
            }

            value = info.networkName;
            if (value != null) {
                json.put("TOS_NETWORK_NAME", value);
            }

            value = info.networkNameSim;
            if (value != null) {
                json.put("TOS_NETWORK_NAME_SIM", value);
            }

            Object number = info.latitude;
            if (number != null) {
                json.put("TOS_LATITUDE", number);
            }

            number = info.longitude;
            if (number != null) {
                json.put("TOS_LONGITUDE", number);
            }

            // A missing phone count is replaced by -1, so PHONE_COUNT, unlike its neighbours, is
            // always written, with -1 standing for unknown.
            number = info.phoneCount;
            if (number == null) {
                number = -1;
            }

            if (number != null) {
                json.put("PHONE_COUNT", number);
            }

            // SDK_GENERATION is written as it is, with no null guard and no conversion.
            json.put("SDK_GENERATION", info.sdkGeneration);
            value = info.socManufacturer;
            if (value != null) {
                json.put("SOC_MANUFACTURER", value);
            }

            value = info.socModel;
            if (value != null) {
                json.put("SOC_MODEL", value);
            }

            value = info.sku;
            if (value != null) {
                json.put("SKU", value);
            }

            value = info.odmSku;
            if (value != null) {
                json.put("ODM_SKU", value);
            }

            value = info.tags;
            if (value != null) {
                json.put("TAGS", value);
            }

            number = info.ramTotalBytes;
            if (number != null) {
                json.put("DEVICE_RAM_TOTAL_BYTES", number);
            }

            number = info.storageTotalBytes;
            if (number != null) {
                json.put("DEVICE_STORAGE_TOTAL_BYTES", number);
            }

            value = info.language;
            if (value != null) {
                json.put("DEVICE_LANGUAGE", value);
            }

            value = info.countryCode;
            if (value != null) {
                json.put("DEVICE_COUNTRY_CODE", value);
            }

            value = info.userAgent;
            if (value != null) {
                json.put("DEVICE_USER_AGENT", value);
            }

            number = info.screenWidthLandscape;
            if (number != null) {
                json.put("SCREEN_WIDTH_LANDSCAPE", number);
            }

            number = info.screenHeightLandscape;
            if (number != null) {
                json.put("SCREEN_HEIGHT_LANDSCAPE", number);
            }

            value = info.hardware;
            if (value != null) {
                json.put("HARDWARE", value);
            }

            json.put("SDK_PROCESS", info.sdkProcess ? 1 : 0);
            return json;
        } catch (JSONException e) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end without a return value.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and does nothing at run time, so the original checked
        // exception propagates unchanged even though no throws clause names it.
        throw (T) thrown;
    }
}
