/*
 * Fills the base class's json object with CDMA signal readings and base-station identity from an
 * Android CellInfoCdma, after the base constructor has run with the same cell and the previous
 * CellSettings.
 */
package app.core;

import android.telephony.CellIdentityCdma;
import android.telephony.CellInfoCdma;
import android.telephony.CellSignalStrengthCdma;

import org.json.JSONException;

public final class CdmaCellInfo extends CellInfoBase {

  public CdmaCellInfo(CellInfoCdma cellInfo, CellSettings previous) {
    super(cellInfo, previous);
    // Keys are put one at a time, so a JSONException midway is swallowed and leaves every key
    // added before it in place.
    try {
      final CellSignalStrengthCdma cdma = cellInfo.getCellSignalStrength();
      final CellIdentityCdma cid = cellInfo.getCellIdentity();
      this.json.put("type", "cdma");
      this.json.put("dbm", cdma.getDbm());
      this.json.put("asu", cdma.getAsuLevel());
      this.json.put("level", cdma.getLevel());
      this.json.put("basestation_id", cid.getBasestationId());
      this.json.put("latitude", cid.getLatitude());
      this.json.put("longitude", cid.getLongitude());
      this.json.put("network_id", cid.getNetworkId());
      this.json.put("system_id", cid.getSystemId());
      this.json.put("cdma_ecio", cdma.getCdmaEcio());
      this.json.put("cdma_dbm", cdma.getCdmaDbm());
      this.json.put("cdma_level", cdma.getCdmaLevel());
      this.json.put("evdo_ecio", cdma.getEvdoEcio());
      this.json.put("evdo_dbm", cdma.getEvdoDbm());
      this.json.put("evdo_level", cdma.getEvdoLevel());
      this.json.put("evdo_snr", cdma.getEvdoSnr());
    } catch (JSONException ignored) {
    }
  }
}
