/*
 * The carrier a test ran on: the network operator's name and its MCC and MNC code.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class CarrierInfo {
    public final String operatorName;
    public final String networkOperator;

    public CarrierInfo(String operatorName, String networkOperator) {
        this.operatorName = operatorName;
        this.networkOperator = networkOperator;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().putOpt("operator_name", operatorName).putOpt("network_operator", networkOperator);
    }
}
