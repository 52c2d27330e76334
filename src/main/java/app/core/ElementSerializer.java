/*
 * Writes information elements as a JSON array of {"id", "id_ext", "bytes"}, the bytes in
 * hexadecimal.
 */
package app.core;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;

import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The elements are written in list order, each payload read from its ByteBuffer as two lowercase
 * hex digits per byte, and the array is returned as one compact JSON string.
 */
public class ElementSerializer {
    @SuppressLint("NewApi")
    public String serialize(List<ScanResult.InformationElement> elements) throws JSONException {
        JSONArray array = new JSONArray();
        for (ScanResult.InformationElement element : elements) {
            ByteBuffer bytes = element.getBytes();
            StringBuilder hex = new StringBuilder();
            // get() advances this buffer's position up to its limit, so an element with no
            // remaining bytes gives an empty "bytes" string.
            while (bytes.hasRemaining()) {
                // The formatter treats a negative byte as its unsigned value, so 0xF0 (stored as
                // -16) prints as f0, not as a minus sign.
                hex.append(String.format("%02x", bytes.get()));
            }
            array.put(new JSONObject().put("id", element.getId()).put("id_ext", element.getIdExt())
                    .put("bytes", hex.toString()));
        }
        return array.toString();
    }
}
