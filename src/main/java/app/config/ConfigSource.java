/*
 * Answers connectivity queries from the ConnectivityManager: the flags of a network, the networks
 * and their NetworkInfo, the default network, and network callback registration.
 */
package app.config;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.util.Arrays;
import java.util.List;

import app.db.expand.BooleanTriple;
import app.network.NetworkCallbackHolder;
import app.storage.DataStorage;

public class ConfigSource implements DataStorage {
    public final ConnectivityManager connectivityManager;

    public ConfigSource(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Flags of the network: it has internet access, it is Wi-Fi, it is cellular. Null when there is
     * no network or no capabilities for it.
     */
    public BooleanTriple getNetworkFlags(Network network) {
        if (network == null) {
            return null;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return null;
        }
        return new BooleanTriple(
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    public List<Network> getAllNetworks() {
        return Arrays.asList(connectivityManager.getAllNetworks());
    }

    public NetworkInfo getNetworkInfo(Network network) {
        return connectivityManager.getNetworkInfo(network);
    }

    public Network getDefaultNetwork() {
        return connectivityManager.getActiveNetwork();
    }

    public void registerCallback(NetworkCallbackHolder holder) {
        connectivityManager.registerDefaultNetworkCallback(holder.callback);
    }

    public void registerNetworkCallback(NetworkRequest request, NetworkCallbackHolder holder) {
        connectivityManager.registerNetworkCallback(request, holder.callback);
    }

    public void unregisterNetworkCallback(NetworkCallbackHolder holder) {
        connectivityManager.unregisterNetworkCallback(holder.callback);
    }
}
