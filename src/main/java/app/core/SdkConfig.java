/*
 * The SDK's configuration: the scheduled tasks, the background settings, the location settings
 * and the trigger settings. It is read from JSON, as stored after an UPDATE_CONFIG task fetched it; absent keys
 * take the defaults below, and DEFAULT is the configuration used before any has been fetched.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ratelimit.WindowType;

/**
 * parse is the only code here that fills wifiConfig, settings and probe; a config built through
 * the constructor keeps the parse(null) values from the field initialisers.
 */
public final class SdkConfig {
    /**
     * Before a configuration is fetched: refresh it and send results every six hours, and take a
     * core measurement every hour.
     */
    public static final String DEFAULT_JSON = "{\"tasks\":["
            + "{\"id\":1,\"name\":\"update_config\",\"jobs\":[\"UPDATE_CONFIG\"],\"schedule\":{\"repeat_period_ms\":21600000}},"
            + "{\"id\":2,\"name\":\"core\",\"jobs\":[\"CORE\"],\"schedule\":{\"initial_delay_ms\":60000,\"repeat_period_ms\":3600000}},"
            + "{\"id\":3,\"name\":\"send_results\",\"jobs\":[\"SEND_RESULTS\"],\"schedule\":{\"initial_delay_ms\":300000,\"repeat_period_ms\":21600000}}"
            + "]}";

    /**
     * DEFAULT_JSON has to parse, because while this initialiser runs DEFAULT is still null, so the
     * fallback in parseOrDefault would return null. Traced through parse, task 2 becomes a
     * FIXED_WINDOW schedule with a 60000 ms delay, a 3600000 ms period and a repeat count and
     * deadline of 0.
     */
    public static final SdkConfig DEFAULT = parseOrDefault(DEFAULT_JSON);

    /**
     * The list is unmodifiable when parse builds it, but the constructor stores whatever list it
     * is given.
     */
    public final List<ConditionContext> tasks;
    public final BackgroundConfig background;
    public final LocationSettings locationSettings;
    public final TriggerConfig triggerConfig;
    /**
     * The SIM state live telephony updates are compared with, and where telephony state goes.
     */
    public static volatile SimState simState = SimState.UNKNOWN;
    /**
     * Both fields are static, so every SdkConfig shares them, and parsing a new configuration does
     * not reset them.
     */
    public static volatile StateSender.Receiver target;
    /**
     * The Wi-Fi information elements to report ("wifi": {"information_element_ids": [...]}).
     */
    public WifiConfig wifiConfig = WifiConfig.parse(null);
    /**
     * The throughput test servers ("upload", "test_servers").
     */
    public ThroughputSettings settings = ThroughputSettings.parse(null);
    /**
     * The video test ("video").
     */
    public VideoProbe probe = VideoProbe.parse(null);

    /**
     * The lists and settings objects are stored as passed, with no copy or null check.
     */
    public SdkConfig(List<ConditionContext> tasks, BackgroundConfig background,
                     LocationSettings locationSettings, TriggerConfig triggerConfig) {
        this.tasks = tasks;
        this.background = background;
        this.locationSettings = locationSettings;
        this.triggerConfig = triggerConfig;
    }

    public LocationSettings getSettings() {
        return locationSettings;
    }

    /**
     * The task with this id, or null when the configuration has none.
     */
    public ConditionContext findTask(long id) {
        // This is a linear scan in list order, so when two tasks share an id the earlier one wins.
        for (ConditionContext task : tasks) {
            if (task.id == id) {
                return task;
            }
        }
        return null;
    }

    public static SdkConfig parse(String json) throws JSONException {
        // Text that is not a JSON object throws JSONException here, and parseOrDefault turns that
        // into DEFAULT.
        JSONObject root = new JSONObject(json);
        List<ConditionContext> tasks = new ArrayList<>();
        // With no "tasks" array the configuration has an empty task list, not a null one.
        JSONArray taskArray = root.optJSONArray("tasks");
        if (taskArray != null) {
            for (int i = 0; i < taskArray.length(); i++) {
                // An element that is not an object, or a missing "id" or "name", throws
                // JSONException and rejects the whole document.
                JSONObject task = taskArray.getJSONObject(i);
                JSONObject schedule = task.optJSONObject("schedule");
                // A task without "schedule" gets every default: FIXED_WINDOW, no initial delay, no
                // repeat period, a repeat count of 0 and a deadline of 0.
                if (schedule == null) {
                    schedule = new JSONObject();
                }
                // WindowType.valueOf throws IllegalArgumentException for an unknown "type", which
                // is why parseOrDefault catches that exception as well as JSONException.
                tasks.add(new ConditionContext(
                        task.getLong("id"),
                        task.getString("name"),
                        strings(task.optJSONArray("jobs")),
                        strings(task.optJSONArray("triggers")),
                        new ScheduleState(
                                WindowType.valueOf(schedule.optString("type", "FIXED_WINDOW")),
                                schedule.optLong("initial_delay_ms", 0L),
                                schedule.optLong("repeat_period_ms", 0L),
                                schedule.optInt("repeat_count", 0),
                                0L, 0L,
                                schedule.optLong("deadline_ms", 0L),
                                0, false, false)));
            }
        }
        // A missing section becomes an empty object, so every key below takes its default. For
        // example, 3600000 ms of IP freshness is one hour and 604800000 ms of storage is seven
        // days.
        JSONObject b = root.optJSONObject("background");
        if (b == null) {
            b = new JSONObject();
        }
        BackgroundConfig background = new BackgroundConfig(
                b.optBoolean("is_5g_fields_collection_enabled", false),
                b.optString("regex_nr_state", ""),
                b.optBoolean("ip_collection_enabled", false),
                b.optString("ip_lookup_url", ""),
                b.optInt("max_reports_per_upload", 10),
                b.optInt("target_dt_delta_interval", 0),
                b.optInt("cell_info_updater_method", 0),
                b.optLong("ip_freshness_time_ms", 3600000L),
                b.optLong("store_results_for_max_ms", 604800000L),
                b.optBoolean("wifi_identity_collection_enabled", false),
                b.optBoolean("use_telephony_callback_for_api_31_plus", true),
                b.optBoolean("connection_tracking_enabled", false),
                b.optInt("mmwave_detection_method", 0),
                b.optBoolean("logging_thread_factory_enabled", false),
                b.optBoolean("use_flag_update_current_to_cancel_alarms", false));
        JSONObject l = root.optJSONObject("location");
        if (l == null) {
            l = new JSONObject();
        }
        // The defaults are a 10 s short timeout, a 30 s long timeout, a 10 minute maximum age and
        // one attempt.
        LocationSettings location = new LocationSettings(
                l.optLong("short_timeout_ms", 10000L),
                l.optLong("long_timeout_ms", 30000L),
                l.optLong("max_age_ms", 600000L),
                l.optInt("max_attempts", 1));
        JSONObject t = root.optJSONObject("trigger");
        if (t == null) {
            t = new JSONObject();
        }
        // Telephony call state is on unless the document sets it to false.
        TriggerConfig triggers = new TriggerConfig(t.optBoolean("use_telephony_call_state", true));
        SdkConfig config = new SdkConfig(Collections.unmodifiableList(tasks), background, location, triggers);
        // When "wifi" is absent, parse receives null, the same input the field initialiser uses.
        config.wifiConfig = WifiConfig.parse(root.optJSONObject("wifi"));
        // The whole root is passed on because "upload" and "test_servers" are top-level keys.
        config.settings = ThroughputSettings.parse(root);
        config.probe = VideoProbe.parse(root.optJSONObject("video"));
        return config;
    }

    /**
     * As parse, but a malformed document gives DEFAULT.
     */
    public static SdkConfig parseOrDefault(String json) {
        // One bad task rejects the whole document, not just that task, and the caller gets all of
        // DEFAULT.
        try {
            return parse(json);
        } catch (JSONException | IllegalArgumentException e) {
            return DEFAULT;
        }
    }

    /**
     * A missing array gives an empty list, so jobs and triggers are never null.
     */
    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                out.add(array.getString(i));
            }
        }
        return out;
    }
}
