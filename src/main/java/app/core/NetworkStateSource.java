/*
 * The device's network state as the SDK's monitors read it: whether Wi-Fi is switched on, whether
 * a network is connected and over which transport, and listeners told when a network becomes
 * available. The system callback is registered while at least one listener is attached.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStateSource {
    public interface Listener {
        void onNetworkAvailable(Network network);
    }

    public final ConnectivityManager connectivityManager;
    public final WifiManager wifiManager;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private ConnectivityManager.NetworkCallback callback;

    public NetworkStateSource(Context context) {
        Context app = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    public synchronized void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (callback == null) {
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    for (Listener l : listeners) {
                        l.onNetworkAvailable(network);
                    }
                }
            };
            connectivityManager.registerDefaultNetworkCallback(callback);
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && callback != null) {
            connectivityManager.unregisterNetworkCallback(callback);
            callback = null;
        }
    }

    /**
     * True while the Wi-Fi radio is switched on.
     */
    public boolean isActive() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is connected over the given NetworkCapabilities transport.
     */
    public boolean isConnectedOver(int transport) {
        if (!isConnected()) {
            return false;
        }
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        if (capabilities != null) {
            return capabilities.hasTransport(transport);
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return transport == NetworkCapabilities.TRANSPORT_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return transport == NetworkCapabilities.TRANSPORT_CELLULAR;
            case ConnectivityManager.TYPE_ETHERNET:
                return transport == NetworkCapabilities.TRANSPORT_ETHERNET;
            default:
                return false;
        }
    }
}
