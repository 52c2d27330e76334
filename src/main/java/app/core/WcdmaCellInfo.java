/*
 * Fills the inherited json object with a WCDMA cell's identity and signal strength, gating each
 * reading on the API level reported by CellSettings. Values the device cannot report become
 * JSONObject.NULL, so those keys stay present with a null value. The mcc and mnc helpers pick the
 * int or string getter and are called from the constructor.
 */
package app.core;

import android.annotation.SuppressLint;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthWcdma;

import org.json.JSONException;
import org.json.JSONObject;

public final class WcdmaCellInfo extends CellInfoBase {
    @SuppressLint({"NewApi"})
    public final Object mcc(CellIdentityWcdma cellIdentityWcdma, CellSettings cellSettings) {
        Object mcc;
        // Before API 28 the int getter is used, whose boxed value is never null; from API 28 the
        // string getter may return null, which is stored as JSONObject.NULL.
        if (!cellSettings.isAtLeastApi28()) {
            mcc = cellIdentityWcdma.getMcc();
        } else {
            mcc = cellIdentityWcdma.getMccString();
        }
        return mcc != null ? mcc : JSONObject.NULL;
    }

    @SuppressLint({"NewApi"})
    public final Object mnc(CellIdentityWcdma cellIdentityWcdma, CellSettings cellSettings) {
        Object mnc;
        if (!cellSettings.isAtLeastApi28()) {
            mnc = cellIdentityWcdma.getMnc();
        } else {
            mnc = cellIdentityWcdma.getMncString();
        }
        return mnc != null ? mnc : JSONObject.NULL;
    }

    @SuppressLint({"NewApi"})
    public WcdmaCellInfo(CellInfoWcdma cellInfoWcdma, CellSettings cellSettings) {
        super(cellInfoWcdma, cellSettings);
        // A JSONException stops filling at the failing put, and keys already written stay in json.
        try {
            CellIdentityWcdma cellIdentity = cellInfoWcdma.getCellIdentity();
            CellSignalStrengthWcdma cellSignalStrength = cellInfoWcdma.getCellSignalStrength();
            JSONObject info = json;
            info.put("type", "wcdma");
            info.put("mcc", mcc(cellIdentity, cellSettings));
            info.put("mnc", mnc(cellIdentity, cellSettings));
            info.put("cid", cellIdentity.getCid());
            info.put("asu", cellSignalStrength.getAsuLevel());
            info.put("dbm", cellSignalStrength.getDbm());
            info.put("level", cellSignalStrength.getLevel());
            // uarfcn defaults to JSONObject.NULL and is read only on API 24 or later.
            Object uarfcn = JSONObject.NULL;
            if (cellSettings.isAtLeastApi24()) {
                uarfcn = Integer.valueOf(cellIdentity.getUarfcn());
            }
            info.put("uarfcn", uarfcn);
            // additional_plmns is added only on API 30 and later; below that the key is absent
            // rather than null.
            if (cellSettings.isAtLeastApi30()) {
                info.put("additional_plmns", additionalPlmns(cellIdentity));
            }
        } catch (JSONException unused) {
        }
    }
}
