/*
 * The ranges 3GPP gives a cell's identity, channel number and network code; a value outside them
 * becomes -32768. Cell ids: 16 bits on 2G, 28 bits on 3G (UTRAN cell id) and 4G (ECI), 36 bits on
 * 5G (NCI). Channels: ARFCN 0..1023, UARFCN 0..16383, EARFCN 0..262143, NR-ARFCN 0..3279165. An
 * MCC has three digits, an MNC two or three.
 */
package app.core;

public final class CellValidator {
    private CellValidator() {
    }

    public static long sanitizeCellId(long cellId, RadioType radioType) {
        long max;
        switch (radioType) {
            case _2G:
                max = 65535L;
                break;
            case _5G:
                max = 68719476735L;
                break;
            default:
                max = 268435455L;
                break;
        }
        return cellId >= 0 && cellId <= max ? cellId : -32768L;
    }

    public static int sanitizeChannel(int channel, RadioType radioType) {
        int max;
        switch (radioType) {
            case _2G:
                max = 1023;
                break;
            case _3G:
                max = 16383;
                break;
            case _4G:
                max = 262143;
                break;
            default:
                max = 3279165;
                break;
        }
        return channel >= 0 && channel <= max ? channel : -32768;
    }

    public static boolean isValidMcc(String mcc) {
        return mcc != null && mcc.matches("[0-9]{3}");
    }

    public static boolean isValidMnc(String mnc, RadioType radioType) {
        return mnc != null && mnc.matches("[0-9]{2,3}");
    }
}
