/*
 * Builds a CellConfig from JSON, taking each field that is present and falling back to the
 * matching field of the given config for each one that is absent.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class CellConfigParser {

    public final CrashReporter errorReporter;

    public CellConfigParser(CrashReporter crashReporter) {
        this.errorReporter = crashReporter;
    }

    public final CellConfig parseCellConfig(JSONObject jSONObject, CellConfig cellConfig) {
        Long minValue;
        Long maxValue;
        Long freshness;
        // A null JSON object returns the fallback config unchanged.
        if (jSONObject != null) {
            try {
                // the reader does not declare JSONException but may still throw it
                if (false) {
                    throw (JSONException) null;
                }
                // Fields resolve independently: JSON holding only freshness_ms keeps the
                // fallback's min and max NRARFCN and takes the new freshness.
                CellConfig preview = new CellConfig(
                        (minValue = JsonFieldReader.getLongOrNull(jSONObject, "nr_cell_min_nrarfcn")) == null ? cellConfig.minNrarfcn : minValue
                                .longValue(),
                        (maxValue = JsonFieldReader.getLongOrNull(jSONObject, "nr_cell_max_nrarfcn")) == null ? cellConfig.maxNrarfcn : maxValue
                                .longValue(),
                        (freshness = JsonFieldReader.getLongOrNull(jSONObject, "freshness_ms")) == null ? cellConfig.freshnessMs : freshness
                                .longValue());
                return preview;
            } catch (JSONException ex) {
                errorReporter.error(ex.toString(), ex);
                return cellConfig;
            }
        }
        return cellConfig;
    }
}
