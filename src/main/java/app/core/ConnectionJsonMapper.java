/*
 * Converts connection reports between a JSONObject and a ConnectionRecord in both directions,
 * alongside the shared fields handled by JsonReportSerializer. mapFrom reads the common fields
 * first, then the required keys with the strict JSONObject getters, then the optional keys through
 * JsonFieldReader, and parses two nested JSON strings into CellTowerInfo and LocationData. mapTo
 * writes the common fields first, then adds each optional key only when its value is present. Both
 * directions turn any JSONException into an undeclared throw through sneakyThrow.
 */
package app.core;

import kotlin.text.StringsKt;
import app.network.NetworkGeneration;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionJsonMapper extends JsonReportSerializer {

  @Override
  public final Object mapFrom(Object value) {
    try {
      final JSONObject input = (JSONObject) value;
      // Common fields are read before the connection fields, so a missing common key aborts the
      // mapping before any connection-specific key is examined.
      final JsonReportSerializer.CommonFields common = readCommonFields(input);

      // The strict getters such as getString and getInt throw JSONException when a key is absent;
      // the outer catch rethrows it, so a report lacking any one of these keys produces no record
      // at all.
      final String connectionId = input.getString("CONNECTION_ID");
      final Long connectionStartTime = JsonFieldReader.optLong(input, "CONNECTION_START_TIME");
      final Long connectionEndTime = JsonFieldReader.optLong(input, "CONNECTION_END_TIME");
      final Integer deviceConnectionType = JsonFieldReader.optInt(input, "DEVICE_CONNECTION_TYPE");
      final Integer deviceConnectionMobileSubtype = JsonFieldReader.optInt(
          input, "DEVICE_CONNECTION_MOBILE_SUBTYPE");
      // Optional keys
      final String deviceConnectionWifiBssid = JsonFieldReader.optString(
          input, "DEVICE_CONNECTION_WIFI_BSSID");
      final String deviceConnectionCellTower = JsonFieldReader.optString(
          input, "DEVICE_CONNECTION_CELL_TOWER");

      final String appVrsCode = input.getString("APP_VRS_CODE");
      final String dcVrsCode = input.getString("DC_VRS_CODE");
      final int dbVrsCode = input.getInt("DB_VRS_CODE");
      final String androidVrs = input.getString("ANDROID_VRS");
      final int androidSdk = input.getInt("ANDROID_SDK");
      final long clientVrsCode = input.getLong("CLIENT_VRS_CODE");
      final String cohortId = input.getString("COHORT_ID");
      final int reportConfigRevision = input.getInt("REPORT_CONFIG_REVISION");
      final int reportConfigId = input.getInt("REPORT_CONFIG_ID");
      final String configHash = input.getString("CONFIG_HASH");

      // Roaming is read with getBoolean, so unlike the other connection fields it is required, and
      // a missing key aborts the whole mapping.
      final boolean deviceConnectionIsRoaming = input.getBoolean("DEVICE_CONNECTION_IS_ROAMING");
      // Optional keys
      final String networkLocationJson = JsonFieldReader.optString(
          input, "JOB_RESULT_DEVICE_CONNECTION_LOCATION");
      final String simNetworkIdJson = JsonFieldReader.optString(
          input, "JOB_RESULT_DEVICE_CONNECTION_NETWORK_ID_SIM");
      final String simNetworkNameJson = JsonFieldReader.optString(
          input, "JOB_RESULT_DEVICE_CONNECTION_NETWORK_NAME_SIM");
      final Integer nrState = JsonFieldReader.optInt(input, "JOB_RESULT_DEVICE_CONNECTION_NR_STATE");

      CellTowerInfo cellTowerInfo = null;
      // Parsing is skipped when the string is null, empty or reported blank by
      // StringsKt.isBlank, and cellTowerInfo then stays null.
      if (deviceConnectionCellTower != null
          && !deviceConnectionCellTower.isEmpty()
          && !StringsKt.isBlank(deviceConnectionCellTower)) {
        try {
          // The cell tower value is a JSON document stored as a string and parsed here in a second
          // step, separate from the outer input object.
          final JSONObject object = new JSONObject(deviceConnectionCellTower);
          // When the generation key is absent, the name of NetworkGeneration.UNKNOWN is passed to
          // fromName as the fallback.
          final NetworkGeneration networkGeneration = NetworkGeneration.Companion.fromName(
              object.optString("cell_tower_network_generation", NetworkGeneration.UNKNOWN.name()));
          final String mcc = JsonFieldReader.optString(object, "cell_tower_mcc");
          final String mnc = JsonFieldReader.optString(object, "cell_tower_mnc");
          final Integer cellTowerLac = JsonFieldReader.optInt(object, "cell_tower_lac");
          final Integer cellTowerPci = JsonFieldReader.optInt(object, "cell_tower_pci");
          final Long cellTowerCid = JsonFieldReader.optLong(object, "cell_tower_cid");
          final Integer cellTowerBandwidth = JsonFieldReader.optInt(object, "cell_tower_bandwidth");
          final Integer cellTowerRfcn = JsonFieldReader.optInt(object, "cell_tower_rfcn");
          cellTowerInfo = new CellTowerInfo(
              networkGeneration,
              mcc,
              mnc,
              cellTowerLac,
              cellTowerPci,
              cellTowerCid,
              cellTowerBandwidth,
              cellTowerRfcn
          );
        } catch (JSONException e) {
          // A malformed nested string is swallowed, so the record is still built with
          // cellTowerInfo left null rather than failing the whole report.
        }
      }

      LocationData dcLocationInfo = null;
      if (networkLocationJson != null
          && !networkLocationJson.isEmpty()
          && !StringsKt.isBlank(networkLocationJson)) {
        try {
          final JSONObject object = new JSONObject(networkLocationJson);
          final Double altitude = JsonFieldReader.optDouble(object, "altitude");
          final Double latitude = JsonFieldReader.optDouble(object, "latitude");
          final Double longitude = JsonFieldReader.optDouble(object, "longitude");
          final Double accuracy = JsonFieldReader.optDouble(object, "accuracy");
          final Long age = JsonFieldReader.optLong(object, "age");
          final Boolean mockingEnabled = JsonFieldReader.optBoolean(object, "mocking_enabled");
          final Double speed = JsonFieldReader.optDouble(object, "speed");
          final Long time = JsonFieldReader.optLong(object, "time");
          final String provider = JsonFieldReader.optString(object, "provider");
          dcLocationInfo = new LocationData(
              altitude,
              latitude,
              longitude,
              accuracy,
              age,
              mockingEnabled,
              speed,
              time,
              provider
          );
        } catch (JSONException e) {
          // As with the cell tower, a malformed location string only costs the location; every
          // other field is still mapped.
        }
      }

      // The constructor arguments are positional, and several neighbours share a type
      // (connectionStartTime and connectionEndTime are both Long), so a swapped order would still
      // compile but would silently put values in the wrong fields.
      return new ConnectionRecord(
          common.id,
          common.taskId,
          common.taskName,
          common.jobType,
          common.endpoint,
          common.time,
          appVrsCode,
          dcVrsCode,
          dbVrsCode,
          androidVrs,
          androidSdk,
          clientVrsCode,
          cohortId,
          reportConfigRevision,
          reportConfigId,
          configHash,

          connectionId,
          deviceConnectionType,
          deviceConnectionMobileSubtype,
          connectionStartTime,
          connectionEndTime,
          cellTowerInfo,
          deviceConnectionWifiBssid,
          deviceConnectionIsRoaming,

          dcLocationInfo,
          simNetworkIdJson,
          simNetworkNameJson,
          nrState
      );
    } catch (JSONException e) {
      // The call to sneakyThrow never returns, and the throw in front of it only lets the compiler
      // accept that this branch does not fall through.
      throw sneakyThrow(e);
    }
  }

  @Override
  public final Object mapTo(Object value) {
    return mapTo((ConnectionRecord) value);
  }

  public final JSONObject mapTo(ConnectionRecord input) {
    try {
      // The common keys go into the object first, and the connection keys are then added to that
      // same object.
      final JSONObject result = super.writeCommonFields(input);

      // These version and configuration keys are written unconditionally, which matches mapFrom
      // reading them with the strict getters.
      result.put("APP_VRS_CODE", input.appVrsCode);
      result.put("DC_VRS_CODE", input.dcVrsCode);
      result.put("DB_VRS_CODE", input.dbVrsCode);
      result.put("ANDROID_VRS", input.androidVrs);
      result.put("ANDROID_SDK", input.androidSdk);
      result.put("CLIENT_VRS_CODE", input.clientVrsCode);
      result.put("COHORT_ID", input.cohortId);
      result.put("REPORT_CONFIG_REVISION", input.reportConfigRevision);
      result.put("REPORT_CONFIG_ID", input.reportConfigId);
      result.put("CONFIG_HASH", input.configHash);

      result.put("CONNECTION_ID", input.connectionId);
      result.put("DEVICE_CONNECTION_IS_ROAMING", input.isRoaming);

      // Each optional value is added only when it is non-null, so a record with a null start time
      // produces output with no CONNECTION_START_TIME key rather than an explicit null.
      final Long connectionStartTime = input.connectionStartTime;
      if (connectionStartTime != null) {
        result.put("CONNECTION_START_TIME", connectionStartTime);
      }
      final Long connectionEndTime = input.connectionEndTime;
      if (connectionEndTime != null) {
        result.put("CONNECTION_END_TIME", connectionEndTime);
      }
      final Integer deviceConnectionType = input.connectionType;
      if (deviceConnectionType != null) {
        result.put("DEVICE_CONNECTION_TYPE", deviceConnectionType);
      }
      final Integer deviceConnectionMobileSubtype = input.mobileSubtype;
      if (deviceConnectionMobileSubtype != null) {
        result.put("DEVICE_CONNECTION_MOBILE_SUBTYPE", deviceConnectionMobileSubtype);
      }
      final String deviceConnectionWifiBssid = input.wifiBssid;
      if (deviceConnectionWifiBssid != null) {
        result.put("DEVICE_CONNECTION_WIFI_BSSID", deviceConnectionWifiBssid);
      }

      final CellTowerInfo jobResultCellTower = input.cellTower;
      // The cell tower is written as a nested JSONObject built by CellTowerInfo.toJson, and
      // nothing is written when the record has no cell tower.
      final JSONObject cellTowerJson = jobResultCellTower == null ? null : jobResultCellTower.toJson();
      if (cellTowerJson != null) {
        result.put("DEVICE_CONNECTION_CELL_TOWER", cellTowerJson);
      }

      final String simNetworkIdJson = input.networkIdSim;
      if (simNetworkIdJson != null) {
        result.put("JOB_RESULT_DEVICE_CONNECTION_NETWORK_ID_SIM", simNetworkIdJson);
      }
      final String simNetworkNameJson = input.networkNameSim;
      if (simNetworkNameJson != null) {
        result.put("JOB_RESULT_DEVICE_CONNECTION_NETWORK_NAME_SIM", simNetworkNameJson);
      }
      final LocationData location = input.location;
      if (location != null) {
        result.put("JOB_RESULT_DEVICE_CONNECTION_LOCATION", location.toJsonString());
      }
      final Integer nrState = input.nrState;
      if (nrState != null) {
        result.put("JOB_RESULT_DEVICE_CONNECTION_NR_STATE", nrState);
      }

      return result;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The type parameter T is inferred as RuntimeException at the call site and the cast is erased
    // at runtime, so the original checked exception propagates unchanged without being declared or
    // wrapped.
    throw (T) thrown;
  }
}
