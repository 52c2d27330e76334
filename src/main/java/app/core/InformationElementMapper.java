/*
 * Keeps the information elements whose id the Wi-Fi configuration lists, in their order.
 */
package app.core;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class InformationElementMapper {
    @SuppressLint("NewApi")
    public List<ScanResult.InformationElement> map(List<ScanResult.InformationElement> elements, WifiConfig config) {
        List<ScanResult.InformationElement> kept = new ArrayList<>();
        for (ScanResult.InformationElement element : elements) {
            if (config.elementIds.contains(element.getId())) {
                kept.add(element);
            }
        }
        return kept;
    }
}
