/*
 * The result of a latency task: the common result fields and, per server, its result code and
 * round-trip times in ms with their minimum, average and maximum.
 */
package app.core;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LatencyResult extends Session {
    /**
     * One server's outcome. The times list holds only the counted round trips in milliseconds, and
     * it is empty when the server could not be reached. min, max and average all fall back to -1
     * for an empty list.
     */
    public static final class ServerTimes {
        public final String url;
        public final int resultCode;
        public final List<Long> times;

        public ServerTimes(String url, int resultCode, List<Long> times) {
            this.url = url;
            this.resultCode = resultCode;
            this.times = times;
        }

        /**
         * The isEmpty check is needed because Collections.min throws NoSuchElementException on an
         * empty list. The same holds for Collections.max in max().
         */
        public long min() {
            return times.isEmpty() ? -1L : Collections.min(times);
        }

        public long max() {
            return times.isEmpty() ? -1L : Collections.max(times);
        }

        /**
         * The sum is built even for an empty list, but it is divided only when there is at least
         * one time, which avoids division by zero. The division is integer, so it truncates: times
         * 10, 11 and 13 sum to 34, and 34 / 3 gives 11.
         */
        public long average() {
            long sum = 0L;
            for (long time : times) {
                sum += time;
            }
            return times.isEmpty() ? -1L : sum / times.size();
        }
    }

    public final long id;
    public final long taskId;
    public final String taskName;
    public final long timeOfResult;
    public final String dataEndpoint;
    public final String jobType;
    public final List<ServerTimes> servers;

    /**
     * LatencyTask passes its start time as id and the start timestamp as taskId. The servers list
     * keeps the order of the configured latency servers.
     */
    public LatencyResult(long id, long taskId, String taskName, long timeOfResult, String dataEndpoint, String jobType,
                         List<ServerTimes> servers) {
        this.id = id;
        this.taskId = taskId;
        this.taskName = taskName;
        this.timeOfResult = timeOfResult;
        this.dataEndpoint = dataEndpoint;
        this.jobType = jobType;
        this.servers = servers;
    }

    @Override
    public long getResultId() {
        return id;
    }

    @Override
    public long getTaskId() {
        return taskId;
    }

    @Override
    public String getTaskName() {
        return taskName;
    }

    @Override
    public String getJobType() {
        return jobType;
    }

    @Override
    public long getTimeOfResult() {
        return timeOfResult;
    }

    @Override
    public String getDataEndpoint() {
        return dataEndpoint;
    }

    /**
     * Adds only the per-server array under LATENCY_SERVERS. The other fields of the result are
     * exposed through the getters above.
     */
    @Override
    public void writeToJson(JSONObject object) throws JSONException {
        JSONArray array = new JSONArray();
        for (ServerTimes server : servers) {
            // The times are copied into a JSON array. For an unreachable server, times is empty
            // and min, average and max are all -1.
            array.put(new JSONObject().put("url", server.url).put("result_code", server.resultCode)
                    .put("times", new JSONArray(server.times)).put("min", server.min())
                    .put("average", server.average()).put("max", server.max()));
        }
        object.put("LATENCY_SERVERS", array);
    }
}
