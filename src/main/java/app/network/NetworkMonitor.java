/*
 * Answers connectivity questions and exposes network-change streams. The query methods read system
 * state through dataStorage viewed as ConfigSource and through a WifiManager resolved on first
 * use; most system calls are wrapped in a try, with their error logged through ErrorHandler and
 * replaced by null or false. cellularFlow, vpnFlow and wifiFlow each build a NetworkRequest and
 * pass it to requestFlow, which yields a callback-driven flow only while alwaysTrueCheck and
 * featureCheck both report true. getNetworkState builds on getActiveNetwork, and getWifiInfo on
 * getActiveNetwork or hasNetworkOfType.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import app.config.ConfigSource;
import app.db.expand.BooleanTriple;
import app.db.expand.DaoBaseContinuation;
import app.db.expand.EmptySentinel;
import app.bravitec.ErrorHandler;
import kotlin.text.StringsKt;
import app.keys.StringKeys;
import app.kinds.SpeakerKindB;
import app.kinds.SpeakerKindC;
import app.lifecycle.DefaultState;
import app.location2.Step;
import app.provider.NetworkProvider;
import app.speakerkind.SpeakerKindE;
import app.speakerkind.CydaLorBaseImpl;
import app.cydalor.ZeroCydaLor;
import app.status.LocalStatus;
import app.status.LocalStatusOffline;
import app.status.LocalStatusOnline;
import app.status.LocalStatusUnknown;
import app.storage.DataStorage;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import clock.DateFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.jvm.internal.Intrinsics;
import media.MediaItem;

import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkMonitor implements NetworkProvider {

    public final Context context;
    /**
     * Must return a Boolean; requestFlow gives an empty flow unless it returns true.
     */
    public final Function0 featureCheck;
    /**
     * Gate for getWifiInfo: when it returns false no Wi-Fi lookup is made and the result is null.
     */
    public final Function0 wifiCheck;
    /**
     * Every use casts this to ConfigSource, so the object passed in must implement ConfigSource
     * for the queries to work.
     */
    public final DataStorage dataStorage;
    /**
     * When true, getWifiInfo leaves the BSSID out of the MediaItem it builds and keeps only the
     * SSID.
     */
    public final boolean hideBssid;
    /**
     * Set to false by NetworkMonitorErrorHandler; AtomicBoolean keeps reads and writes consistent
     * across threads.
     */
    public final AtomicBoolean collecting = new AtomicBoolean(false);

    /**
     * Resolved by WifiManagerProvider on first getValue; holds null if the wifi service is missing
     * or its lookup threw.
     */
    public final Lazy wifiManager = LazyKt.lazy(new WifiManagerProvider(this));

    /**
     * A shared flow that replays its latest value to new collectors (replay 1), with the other
     * settings left at their defaults.
     */
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public final AndroidMarshmallowCheck marshmallowCheck = AndroidMarshmallowCheck.INSTANCE;
    public final AlwaysTrueCheck alwaysTrueCheck = AlwaysTrueCheck.INSTANCE;

    public NetworkMonitor(Context context, Function0 featureCheck, Function0 wifiCheck, DataStorage dataStorage, boolean hideBssid) {
        this.context = context;
        this.featureCheck = featureCheck;
        this.wifiCheck = wifiCheck;
        this.dataStorage = dataStorage;
        this.hideBssid = hideBssid;
    }

    /**
     * The flow from requestFlow, with SpeakerKindE and EmptySentinel as speaker type and
     * continuation, drops its first event and is wrapped in MappedFlowFour; when
     * requestFlow falls back to its empty flow, nothing is emitted.
     */
    public final MappedFlowFour cellularFlow() {
        // Cellular transport (0) with the internet capability (12).
        NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(0).addCapability(12).build();
        return new MappedFlowFour(FlowKt.drop(requestFlow(networkRequest, SpeakerKindE.INSTANCE, EmptySentinel.INSTANCE), 1));
    }

    /**
     * Picks one Network and returns ConfigSource's flags for it, possibly for null. From API 23 it
     * uses the default network; below that it walks getAllNetworks and takes the first whose
     * NetworkInfo reports connected, so with A disconnected and B connected it picks B, and with
     * none connected it passes null.
     */
    public final BooleanTriple getActiveNetwork() {
        Network network;
        DataStorage storage = this.dataStorage;
        Network network2 = null;
        if (!((Boolean) this.marshmallowCheck.invoke()).booleanValue()) {
            if (!((Boolean) this.alwaysTrueCheck.invoke()).booleanValue()) {
                return ((ConfigSource) storage).getNetworkFlags(null);
            }
            Iterator it = ((ConfigSource) this.dataStorage).getAllNetworks().iterator();
            while (true) {
                if (it.hasNext()) {
                    Network network3 = (Network) it.next();
                    Object connected;
                    try {
                        // A network whose NetworkInfo lookup throws is logged and skipped, and the
                        // search goes on with the next one.
                        NetworkInfo networkInfo = ((ConfigSource) this.dataStorage).getNetworkInfo(network3);
                        connected = Boolean.valueOf(networkInfo != null && networkInfo.isConnected());
                    } catch (Throwable th) {
                        ErrorHandler.report(th);
                        connected = null;
                    }
                    if (Intrinsics.areEqual(connected, Boolean.TRUE)) {
                        network = network3;
                        break;
                    }
                } else {
                    network = network2;
                    break;
                }
            }
        } else {
            Object defaultNetwork;
            try {
                // A failing default-network lookup is logged and leaves network null, so the
                // returned flags describe no network.
                defaultNetwork = ((ConfigSource) this.dataStorage).getDefaultNetwork();
            } catch (Throwable th) {
                ErrorHandler.report(th);
                defaultNetwork = null;
            }
            network2 = (Network) defaultNetwork;
            network = network2;
        }
        return ((ConfigSource) storage).getNetworkFlags(network);
    }

    /**
     * Reduces a Boolean to a three-way status: TRUE gives online, FALSE offline and null unknown.
     * Any Throwable is rethrown unchecked through sneakyThrow.
     */
    public final LocalStatus getNetworkState() {
        try {
            Boolean valueOf = null;
            if (!((Boolean) this.alwaysTrueCheck.invoke()).booleanValue()) {
                Object obj;
                try {
                    // If listing the interfaces throws, the scan runs over an empty list and the
                    // status comes out unknown.
                    obj = Collections.list(NetworkInterface.getNetworkInterfaces());
                } catch (Throwable th) {
                    obj = null;
                }
                List emptyList = CollectionsKt.emptyList();
                Iterator it = ((Iterable) (obj == null ? emptyList : obj)).iterator();
                NetworkInterface matching = null;
                while (it.hasNext()) {
                    NetworkInterface networkInterface = (NetworkInterface) it.next();
                    if (networkInterface.isUp()) {
                        String name = networkInterface.getName();
                        // The first interface that is up and whose name contains any of the three
                        // keyed strings settles the result as TRUE; no match leaves null, so this
                        // path never yields FALSE.
                        if (StringsKt.contains(name, StringKeys.keyOf("project"), false) || StringsKt.contains(name, StringKeys.keyOf("project_id"), false) || StringsKt.contains(name, StringKeys.keyOf("recognized"), false)) {
                            matching = networkInterface;
                            break;
                        }
                    }
                }
                if (matching != null) {
                    valueOf = Boolean.TRUE;
                }
            } else {
                BooleanTriple flags = getActiveNetwork();
                // A null BooleanTriple counts as false here, so the status becomes offline rather
                // than unknown.
                valueOf = Boolean.valueOf(flags == null ? false : flags.firstFlag);
            }
            if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                return LocalStatusOnline.INSTANCE;
            }
            if (Intrinsics.areEqual(valueOf, Boolean.FALSE)) {
                return LocalStatusOffline.INSTANCE;
            }
            if (valueOf == null) {
                return LocalStatusUnknown.INSTANCE;
            }
            throw new NoWhenBranchMatchedException();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns a MediaItem for the current Wi-Fi connection, or null when wifiCheck is false, no
     * Wi-Fi network is active, no WifiManager is available, or the connection info is null or
     * failed to load, in which case the failure is logged.
     */
    public MediaItem getWifiInfo(Step step) {
        if (!((Boolean) this.wifiCheck.invoke()).booleanValue()) {
            return null;
        }
        boolean onWifi;
        // The active network's wifi flag decides; a missing flags object means not on Wi-Fi.
        if (((Boolean) this.alwaysTrueCheck.invoke()).booleanValue()) {
            BooleanTriple flags = getActiveNetwork();
            onWifi = flags != null && flags.secondFlag;
        } else {
            onWifi = hasNetworkOfType(ConnectivityManager.TYPE_WIFI);
        }
        if (onWifi) {
            Object connectionInfo;
            try {
                WifiManager manager = (WifiManager) this.wifiManager.getValue();
                connectionInfo = manager != null ? manager.getConnectionInfo() : null;
            } catch (Throwable th) {
                ErrorHandler.report(th);
                connectionInfo = null;
            }
            WifiInfo wifiInfo = (WifiInfo) connectionInfo;
            if (wifiInfo == null) {
                return null;
            }
            // Two separate clock reads that may differ slightly; createdAt is read first, and only
            // the second value is formatted as the date.
            long createdAt = System.currentTimeMillis();
            long currentTimeMillis = System.currentTimeMillis();
            String bssid = this.hideBssid ? null : wifiInfo.getBSSID();
            String ssid = wifiInfo.getSSID();
            // The id 0, the string "operating" and false are fixed here; step is passed through as
            // given.
            return new MediaItem(0L, "operating", currentTimeMillis, bssid, ssid, createdAt, DateFormatter.formatDate(currentTimeMillis), false, step);
        }
        return null;
    }

    /**
     * Builds, through callbackFlow, a flow driven by a NetworkCallbackCoroutine that holds the speaker
     * type, continuation, this monitor and the request; when either check is false it returns an
     * empty flow, so every flow built on it then completes without emitting.
     */
    public final Flow requestFlow(NetworkRequest networkRequest, CydaLorBaseImpl cydaLor, DaoBaseContinuation continuation) {
        if (((Boolean) this.alwaysTrueCheck.invoke()).booleanValue() && ((Boolean) this.featureCheck.invoke()).booleanValue()) {
            return FlowKt.callbackFlow(new NetworkCallbackCoroutine(cydaLor, continuation, this, networkRequest));
        }
        return FlowKt.emptyFlow();
    }

    public final MappedFlowFive vpnFlow() {
        // VPN transport (4) without the not-VPN capability (15), with the internet capability (12).
        NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(4).removeCapability(15).addCapability(12).build();
        SpeakerKindB speakerKind = SpeakerKindB.INSTANCE;
        // Same pipeline as cellularFlow, with ZeroCydaLor and SpeakerKindB as speaker type and
        // continuation, wrapped in MappedFlowFive.
        return new MappedFlowFive(FlowKt.drop(requestFlow(networkRequest, ZeroCydaLor.INSTANCE, speakerKind), 1));
    }

    public final MappedFlowSix wifiFlow() {
        // Wi-Fi transport (1) with the internet capability (12).
        NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(1).addCapability(12).build();
        // Likewise with DefaultState and SpeakerKindC, wrapped in MappedFlowSix.
        return new MappedFlowSix(FlowKt.drop(requestFlow(networkRequest, DefaultState.INSTANCE, SpeakerKindC.INSTANCE), 1));
    }

    /**
     * True only when some NetworkInfo from the connectivity manager is connected and has the given
     * legacy type; a null manager or null info array counts as no networks, and any exception is
     * logged and gives false. With type 1 and infos for a connected type-0 network and a
     * disconnected type-1 network, neither matches, so the result is false.
     */
    public final boolean hasNetworkOfType(int type) {
        Object result;
        try {
            ConnectivityManager connectivityManager = ((ConfigSource) this.dataStorage).connectivityManager;
            NetworkInfo[] allNetworkInfo;
            List infos;
            if (connectivityManager != null && (allNetworkInfo = connectivityManager.getAllNetworkInfo()) != null) {
                infos = Arrays.asList(allNetworkInfo);
            } else {
                infos = null;
            }
            List list = CollectionsKt.toList(infos == null ? CollectionsKt.emptyList() : infos);
            boolean isCollection = list instanceof Collection;
            boolean found = false;
            if (!isCollection || !list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    NetworkInfo networkInfo = (NetworkInfo) it.next();

                    boolean matches = networkInfo.isConnected()
                            && networkInfo.getType() == type;

                    if (matches) {
                        found = true;
                        break;
                    }
                }
            }
            result = found;
        } catch (Throwable th) {
            ErrorHandler.report(th);
            result = null;
        }
        return Intrinsics.areEqual(result, Boolean.TRUE);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
