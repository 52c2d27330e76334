/*
 * Holds one mutable cell measurement. The identity fields (radio type, timestamp, channel, MCC,
 * MNC and generation) are fixed at construction after CellValidator checks them. The remaining
 * fields start at -16384, except rssi at -32768, the list strings at "[]" and the status codes at
 * their not-performed values, until setters fill them. Most setters replace out-of-range input
 * with -32768.
 */
package app.core;

public final class CellSignalInfo {
    public final RadioType radioType;
    public final long timestamp;
    public final int channel;
    public final String mcc;
    public final String mnc;
    public final int generation;
    public int signalStrength;
    public int lac;
    public int rscp;
    public int ecNo;
    public int rxLev;
    public int rxQual;
    public int rssi;
    public int bitErrorRate;
    public int registrationStatus;
    public int timingAdvance;
    public int cpich;
    public int psc;
    public int pci;
    public int bandwidth;
    public int earfcn;
    public int narfcn;
    public int tac;
    public int sid;
    public int nid;
    public int bid;
    public int ciPhys;
    public int cellIdentityEx;
    public int rscpSecondary;
    public int nrState;
    public String neighbourCells;
    public String secondaryCells;
    public int rsrp;
    public int cellIdentity;
    public int csgStatus;
    public String operatorCode;
    public int pppoePrimary;
    public int pppoeSecondary;
    public String neighbours;
    public int networkType;

    public CellSignalInfo(RadioType radioType, long timestamp, int channel, String mcc, String mnc, int generation) {
        DefaultConstants defaults = ConstantsHolder.defaults;
        signalStrength = -16384;
        lac = -16384;
        rscp = -16384;
        ecNo = -16384;
        rxLev = -16384;
        rxQual = -16384;
        rssi = -32768;
        bitErrorRate = -16384;
        registrationStatus = -16384;
        timingAdvance = -16384;
        cpich = -16384;
        psc = -16384;
        pci = -16384;
        bandwidth = -16384;
        earfcn = -16384;
        narfcn = -16384;
        tac = -16384;
        sid = -16384;
        nid = -16384;
        bid = -16384;
        ciPhys = -16384;
        cellIdentityEx = -16384;
        rscpSecondary = -16384;
        nrState = -16384;
        neighbourCells = "[]";
        secondaryCells = "[]";
        rsrp = -16384;
        cellIdentity = -16384;
        csgStatus = CsgStatus.CSG_NOT_PERFORMED.getCode();
        operatorCode = "-16384";
        pppoePrimary = -16384;
        pppoeSecondary = -16384;
        neighbours = "[]";
        networkType = MeasurementStatus.NOT_PERFORMED.getCode();
        this.radioType = radioType;
        // The timestamp and channel are normalised by CellValidator for the given radio type.
        this.timestamp = CellValidator.sanitizeCellId(timestamp, radioType);
        this.channel = CellValidator.sanitizeChannel(channel, radioType);
        // An MCC or MNC that fails validation is stored as the string "-32768".
        this.mcc = CellValidator.isValidMcc(mcc) ? mcc : "-32768";
        this.mnc = CellValidator.isValidMnc(mnc, radioType) ? mnc : "-32768";
        this.generation = generation;
    }

    /**
     * The valid range is 0 to 503 inclusive for _4G and 0 to 1007 for every other radio type. For
     * example, 600 passes for other types but fails for _4G.
     */
    public static boolean isValidArfcn(int value, RadioType radioType) {
        if (radioType == RadioType._4G) {
            return value < 0 || value > 503 ? false : true;
        }
        else {
            return value < 0 || value > 1007 ? false : true;
        }
    }

    public void setOperatorCode(String value) {
        // A null or empty operator code is stored as "-32768".
        if (value == null || value.length() == 0) {
            DefaultConstants defaults = ConstantsHolder.defaults;
            value = "-32768";
        }

        operatorCode = value;
    }

    public void setBitErrorRate(int value) {
        // Values from 0 to 99 are kept. For example, 100 becomes -32768.
        if ((value >= 0 && value <= 99 ? true : false) == false) {
            DefaultConstants defaults2 = ConstantsHolder.defaults;
            value = -32768;
        }

        bitErrorRate = value;
    }

    /**
     * This setter can record only restricted or not restricted; it cannot restore
     * CSG_NOT_PERFORMED.
     */
    public void setCsgStatus(boolean value) {
        CsgStatus status;
        if (value) {
            status = CsgStatus.CSG_RESTRICTED;
        }
        else {
            status = CsgStatus.CSG_NOT_RESTRICTED;
        }

        csgStatus = status.getCode();
    }

    public void setCellIdentity(int value) {
        // Values from 0 to 134217727 inclusive are kept, and anything else, including negatives,
        // becomes -32768.
        if (value >= 0 && value <= 134217727) {
            cellIdentity = value;
        }
        else {
            DefaultConstants defaults = ConstantsHolder.defaults;
            cellIdentity = -32768;
        }
    }

    public void setRegistrationStatus(int value) {
        // An out-of-range status falls back to 0 rather than to -32768, unlike the other setters.
        if (value < 0 || value > 4) {
            value = 0;
        }

        registrationStatus = value;
    }

    public void setLac(int value) {
        // Only Integer.MAX_VALUE is replaced; every other value, negatives included, is stored as
        // given.
        if (value == Integer.MAX_VALUE) {
            DefaultConstants defaults = ConstantsHolder.defaults;
            value = -32768;
        }

        lac = value;
    }

    public void setRsrp(int value) {
        // Values from -120 to -24 are kept. For example, -125 becomes -32768.
        if ((value >= -120 && value <= -24 ? true : false) == false) {
            DefaultConstants defaults = ConstantsHolder.defaults;
            value = -32768;
        }

        rsrp = value;
    }

    public void setRssi(int value) {
        // Values from -160 to -1 are kept. For example, 0 becomes -32768.
        if ((value >= -160 && value <= -1 ? true : false) == false) {
            DefaultConstants defaults = ConstantsHolder.defaults;
            value = -32768;
        }

        rssi = value;
    }
}
