/*
 * Converts device-connection records between JSON and DeviceConnectionInfo in both directions.
 * parse reads the top-level fields through JsonFieldReader. It then decodes the cell tower and the
 * location, which are stored as nested JSON text, into CellTowerInfo and LocationData. A malformed
 * nested blob nulls out only that part and does not fail the whole record. serialize writes only
 * the fields that are non-null, so absent values are left out instead of being written as null.
 * Both methods rethrow any Throwable unchanged through sneakyThrow.
 */
package app.core;

import kotlin.text.StringsKt;
import app.network.NetworkGeneration;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceConnectionConverter implements JsonConverter<DeviceConnectionInfo, JSONObject> {
    @Override
    public DeviceConnectionInfo fromJson(JSONObject jsonObject) {
        try {
            LocationData locationData = null;
            // The id is read with getString, which throws JSONException when the key is missing.
            // No local handler catches it, so it leaves parse through the outer catch and
            // sneakyThrow.
            String id = jsonObject.getString("device_connection_id");
            Integer connectionType = JsonFieldReader.getInteger(jsonObject, "device_connection_type");
            Integer mobileSubType = JsonFieldReader.getInteger(jsonObject, "device_connection_mobile_subtype");
            Long startTime = JsonFieldReader.getLong(jsonObject, "device_connection_start_time");
            Long endTime = JsonFieldReader.getLong(jsonObject, "device_connection_end_time");
            String cellTowerString = JsonFieldReader.getString(jsonObject, "device_connection_cell_tower");

            CellTowerInfo cellTower;

            // Null, empty or whitespace-only text means there is no cell tower. For example, "  "
            // is blank, so cellTower becomes null without any attempt to parse it.
            if (!(cellTowerString == null || cellTowerString.length() == 0 || StringsKt.isBlank(cellTowerString))) {
                try {
                    JSONObject cellTowerJson = new JSONObject(cellTowerString);
                    // If the generation key is missing, the default is UNKNOWN's name, so
                    // fromString always receives a string.
                    String string = cellTowerJson.optString("cell_tower_network_generation", NetworkGeneration.UNKNOWN.name());
                    NetworkGeneration networkGeneration = NetworkGeneration.Companion.fromName(string);
                    String mcc = JsonFieldReader.getString(cellTowerJson, "cell_tower_mcc");
                    String mnc = JsonFieldReader.getString(cellTowerJson, "cell_tower_mnc");
                    Integer lac = JsonFieldReader.getInteger(cellTowerJson, "cell_tower_lac");
                    Integer psc = JsonFieldReader.getInteger(cellTowerJson, "cell_tower_pci");
                    Long cid = JsonFieldReader.getLong(cellTowerJson, "cell_tower_cid");
                    Integer bandwidth = JsonFieldReader.getInteger(cellTowerJson, "cell_tower_bandwidth");
                    Integer rfcn = JsonFieldReader.getInteger(cellTowerJson, "cell_tower_rfcn");
                    cellTower = new CellTowerInfo(networkGeneration, mcc, mnc, lac, psc, cid, bandwidth, rfcn);
                } catch (JSONException unused) {
                    cellTower = null;
                }
            }
            else {
                cellTower = null;
            }

            String wifiBbsid = JsonFieldReader.getString(jsonObject, "device_connection_wifi_bssid");
            Boolean isRoaming = JsonFieldReader.getBoolean(jsonObject, "device_connection_is_roaming");
            // A missing roaming flag is stored as false, so parse never hands the model a null
            // roaming value.
            boolean roaming = isRoaming == null ? false : isRoaming.booleanValue();
            String locationString = JsonFieldReader.getString(jsonObject, "device_connection_location");

            // This uses the same blank check as the tower. locationData keeps its initial null
            // when the text is blank or when parsing fails in the catch below.
            if (!(locationString == null || locationString.length() == 0 || StringsKt.isBlank(locationString))) {
                try {
                    JSONObject locationJson = new JSONObject(locationString);
                    Double altitude = JsonFieldReader.getDouble(locationJson, "altitude");
                    Double latitude = JsonFieldReader.getDouble(locationJson, "latitude");
                    Double longitude = JsonFieldReader.getDouble(locationJson, "longitude");
                    Double accuracy = JsonFieldReader.getDouble(locationJson, "accuracy");
                    Long age = JsonFieldReader.getLong(locationJson, "age");
                    Boolean mockingEnabled = JsonFieldReader.getBoolean(locationJson, "mocking_enabled");
                    Double speed = JsonFieldReader.getDouble(locationJson, "speed");
                    Long time = JsonFieldReader.getLong(locationJson, "time");
                    String provider = JsonFieldReader.getString(locationJson, "provider");
                    locationData = new LocationData(altitude, latitude, longitude, accuracy, age, mockingEnabled, speed, time, provider);
                } catch (JSONException unused2) {
                }
            }

            Integer nrState = JsonFieldReader.getInteger(jsonObject, "device_connection_nr_state");

            // Any field that is not read from the JSON is passed as null.
            return new DeviceConnectionInfo(
                    id, connectionType, mobileSubType, startTime, endTime,
                    cellTower, wifiBbsid, roaming, locationData, null, null, nrState
            );
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException leave this method even though its signature
            // does not declare them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public JSONObject toJson(DeviceConnectionInfo model) {
        try {
            JSONObject rootJson = new JSONObject();
            // The id is written unconditionally, unlike every optional field below it.
            rootJson.put("device_connection_id", model.getId());
            Long start_time = model.getStartTime();
            if (start_time != null) {
                rootJson.put("device_connection_start_time", (Object) start_time);
            }
            Long end_time = model.getEndTime();
            if (end_time != null) {
                rootJson.put("device_connection_end_time", (Object) end_time);
            }
            Integer connection_type = model.getConnectionType();
            if (connection_type != null) {
                rootJson.put("device_connection_type", (Object) connection_type);
            }
            Integer mobile_subtype = model.getMobileSubtype();
            if (mobile_subtype != null) {
                rootJson.put("device_connection_mobile_subtype", (Object) mobile_subtype);
            }
            String wifi_bssid = model.getWifiBssid();
            if (wifi_bssid != null) {
                rootJson.put("device_connection_wifi_bssid", (Object) wifi_bssid);
            }
            CellTowerInfo cellTower = model.getCellTower();
            // The tower is nested as a JSON object. If the tower is null or its conversion returns
            // null, the key is left absent.
            JSONObject cellTowerJson = cellTower == null ? null : cellTower.toJson();
            if (cellTowerJson != null) {
                rootJson.put("device_connection_cell_tower", (Object) cellTowerJson);
            }
            Boolean is_roaming = model.getRoaming();
            if (is_roaming != null) {
                rootJson.put("device_connection_is_roaming", (Object) is_roaming);
            }
            LocationData location = model.getLocation();
            // The location is stored as its JSON string form, which parse later reads back with
            // getString and new JSONObject.
            String locationAsString = location == null ? null : location.toJsonString();
            if (locationAsString != null) {
                rootJson.put("device_connection_location", locationAsString);
            }
            Integer nr_state = model.getNrState();
            if (nr_state != null) {
                rootJson.put("device_connection_nr_state", (Object) nr_state);
            }
            return rootJson;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)"; that
        // return is never reached.
        throw (T) thrown;
    }
}
