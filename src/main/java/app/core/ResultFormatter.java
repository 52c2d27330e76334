/*
 * Serializes any result as it is stored and sent: the common fields, then the result's own
 * fields from writeToJson. Read back, a stored result is a StoredResult that writes the same
 * fields again. The upload body is a JSON array of results.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class ResultFormatter extends JsonReportSerializer {
    @Override
    public Object mapTo(Object value) {
        Session result = (Session) value;
        try {
            JSONObject json = writeCommonFields(result);
            result.writeToJson(json);
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public Object mapFrom(Object value) {
        try {
            return new StoredResult(readCommonFields((JSONObject) value), (JSONObject) value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String format(Session result) {
        return mapTo(result).toString();
    }

    public Session parse(String data) {
        try {
            return (Session) mapFrom(new JSONObject(data));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] toBody(List<Session> results) {
        JSONArray array = new JSONArray();
        for (Session result : results) {
            array.put(mapTo(result));
        }
        return array.toString().getBytes(StandardCharsets.UTF_8);
    }
}
