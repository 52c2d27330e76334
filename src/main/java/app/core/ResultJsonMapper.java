/*
 * Converts ActionResult to and from JSONObject using the keys priority, result_code and
 * android_intent_uri. The URI key is written only when it is non-null and is read back as
 * optional, so a result without a URI round-trips. Checked JSON exceptions are rethrown unchanged
 * through sneakyThrow.
 */
package app.core;

import org.json.JSONObject;

public final class ResultJsonMapper implements JsonConverter {
    @Override // app.core.JsonConverter
    public Object toJson(Object obj) {
        // The generic entry point casts its argument, so anything other than an ActionResult fails
        // with ClassCastException.
        return toJson((ActionResult) obj);
    }

    public JSONObject toJson(ActionResult actionResult) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("priority", actionResult.priority);
            jSONObject.put("result_code", actionResult.resultCode);
            String str = actionResult.intentUri;
            if (str != null) {
                jSONObject.put("android_intent_uri", str);
            }
            return jSONObject;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // app.core.JsonConverter
    public Object fromJson(Object obj) {
        try {
            JSONObject jSONObject = (JSONObject) obj;
            // getInt throws when priority or result_code is missing or not numeric, and that
            // exception passes out unchanged.
            return new ActionResult(jSONObject.getInt("priority"), jSONObject.getInt("result_code"), JsonFieldReader.getOptionalString(jSONObject, "android_intent_uri"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
