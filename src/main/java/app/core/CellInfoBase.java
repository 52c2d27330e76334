/*
 * Base of the cell readings that are written as JSON: a subclass fills json from its kind of
 * CellInfo.
 */
package app.core;

import android.annotation.SuppressLint;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CellInfoBase {
    public final JSONObject json = new JSONObject();

    public CellInfoBase(CellInfo cellInfo, CellSettings cellSettings) {
    }

    /** The other networks (MCC and MNC) the cell serves (API 30). */
    @SuppressLint("NewApi")
    public final JSONArray additionalPlmns(CellIdentityWcdma cellIdentity) {
        return new JSONArray(cellIdentity.getAdditionalPlmns());
    }
}
