/*
 * Represents one flushed batch of connection-info measurements as a Session result. It carries its
 * ids, task name, job type, data endpoint, result time and the list of WifiResultItem entries.
 * withResultId derives a copy with a new id, writeToJson emits the time and the items as JSON, and
 * equals, hashCode and toString cover all seven fields.
 */
package app.core;

import hashing.LongHashing;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import strings.StringHashing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlushConnectionInfoJobResult extends Session {
    public final long resultId;
    public final long taskId;
    public final String taskName;
    public final String jobType;
    public final String dataEndpoint;
    public final long timeOfResult;
    /**
     * Held by reference: neither the constructor nor withResultId copies this list, so changes the
     * caller makes to it show through every result that shares it.
     */
    public final List<WifiResultItem> results;

    public FlushConnectionInfoJobResult(long resultId, long taskId, String taskName, String jobType,
                                        String dataEndpoint, long timeOfResult, List<WifiResultItem> connectionInfoItems) {
        this.resultId = resultId;
        this.taskId = taskId;
        this.taskName = taskName;
        this.jobType = jobType;
        this.dataEndpoint = dataEndpoint;
        this.timeOfResult = timeOfResult;
        this.results = connectionInfoItems;
    }


    /**
     * Returns a new result that differs from source only in resultId. Every other field, including
     * the same results list instance, is carried over, and source itself is left unchanged.
     */
    public static FlushConnectionInfoJobResult withResultId(FlushConnectionInfoJobResult source, long resultId) {
        long sourceTaskId = source.taskId;
        String sourceTaskName = source.taskName;
        String sourceJobType = source.jobType;
        String sourceDataEndpoint = source.dataEndpoint;
        long sourceTimeOfResult = source.timeOfResult;
        List<WifiResultItem> sourceResults = source.results;
        return new FlushConnectionInfoJobResult(resultId, sourceTaskId, sourceTaskName, sourceJobType,
                sourceDataEndpoint, sourceTimeOfResult, sourceResults);
    }

    @Override
    public long getResultId() {
        return this.resultId;
    }

    @Override
    public long getTaskId() {
        return this.taskId;
    }

    @Override
    public String getTaskName() {
        return this.taskName;
    }

    @Override
    public String getJobType() {
        return this.jobType;
    }

    @Override
    public long getTimeOfResult() {
        return this.timeOfResult;
    }

    @Override
    public String getDataEndpoint() {
        return this.dataEndpoint;
    }

    /**
     * Each item's toJsonString output is parsed back into a JSONObject, so the array holds nested
     * objects rather than quoted strings. A string that is not valid JSON makes the JSONObject
     * constructor throw JSONException, which propagates out. Only TIME and CONNECTION_INFO_ITEMS
     * are put on the given object; the ids, task name, job type and endpoint are not written here.
     */
    @Override
    public final void writeToJson(JSONObject object) throws JSONException {

        JSONArray jsonArray = new JSONArray();
        Iterator<WifiResultItem> iterator = this.results.iterator();

        while(iterator.hasNext()) {
            WifiResultItem session = iterator.next();
            jsonArray.put(new JSONObject(session.toJsonString()));
        }

        object.put("TIME", this.timeOfResult);
        object.put("CONNECTION_INFO_ITEMS", jsonArray);
    }

    /**
     * Seeds with Long.hashCode of resultId times 31 and folds in the remaining scalar fields with
     * multiplier 31. The list's own hashCode is added last, so two results whose lists hold equal
     * items in the same order hash alike.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(this.resultId) * 31;
        result = LongHashing.combine(this.taskId, result, 31);
        result = StringHashing.combine(this.taskName, result, 31);
        result = StringHashing.combine(this.jobType, result, 31);
        result = StringHashing.combine(this.dataEndpoint, result, 31);
        result = LongHashing.combine(this.timeOfResult, result, 31);
        return this.results.hashCode() + result;
    }

    /**
     * Compares fields in the same order as hashCode, numbers with != and the strings and the list
     * through lp.l_2.a, and returns false at the first difference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FlushConnectionInfoJobResult)) {
            return false;
        } else {
            if (this.resultId != ((FlushConnectionInfoJobResult) other).resultId) {
                return false;
            } else if (this.taskId != ((FlushConnectionInfoJobResult) other).taskId) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskName,
                    ((FlushConnectionInfoJobResult) other).taskName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.jobType,
                    ((FlushConnectionInfoJobResult) other).jobType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dataEndpoint,
                    ((FlushConnectionInfoJobResult) other).dataEndpoint)) {
                return false;
            } else if (this.timeOfResult != ((FlushConnectionInfoJobResult) other).timeOfResult) {
                return false;
            } else return Intrinsics.areEqual(this.results, ((FlushConnectionInfoJobResult) other).results);
        }

    }

    @Override
    public String toString() {
        return new StringBuilder("FlushConnectionInfoJobResult(id=").append(this.resultId).append(", taskId=").append(this.taskId).append(", taskName=").append(this.taskName).append(", jobType=").append(this.jobType).append(", dataEndpoint=").append(this.dataEndpoint).append(", timeOfResult=").append(this.timeOfResult).append(", results=").append(this.results).append(')').toString();
    }


}
