/*
 * Runs the device-wide VPN. onStartCommand stores the service id and config JSON, launches
 * StartServiceTask in this service's IO scope and goes foreground. startConnection builds the TUN
 * interface from the MMKV settings for routing mode, IPv6, DNS and per-app lists, and then
 * establishes it. startTun2socks launches the bundled tun2socks binary and points it at the core's
 * SOCKS port, and startPacketForwarding hands it the TUN descriptor through the sock_path file.
 * stopVpn undoes the steps: the network callback, the tun2socks process, the core and its
 * receiver, a stop command to V2rayTimerService, and last the service and the interface.
 */
package org.quarotia.free.superconnect.v2ray;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import engine.CoreManager;
import engine.NetworkChangeCallback;
import engine.SendFdTask;
import engine.ServiceControl;
import engine.StartServiceTask;
import engine.VpnServiceInitializer;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import helper.ContextHelper;

import util.AppUtils;
import util.Utils;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.quarotia.free.superconnect.beans.ProxyInfoBean;
import org.quarotia.free.superconnect.beans.v2ray.dto.ERoutingMode;
import org.quarotia.free.superconnect.beans.v2ray.dto.V2rayConfig;
import org.quarotia.superconnect.FrontNotification;

import provider.Initializer;

import org.quarotia.free.superconnect.R;

import support.AppLog;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.SupervisorKt;

public final class V2RayVpnService extends VpnService implements ServiceControl, CoroutineScope {
    public static final int DEFAULT_CODE = 0;
    /**
     * Replaced on each successful establish; stopVpn closes it only when it also stops the
     * service.
     */
    public ParcelFileDescriptor tunInterface;
    /**
     * The tun2socks child process; it stays null until startTun2socks starts it.
     */
    public Process process;
    /**
     * Set true once the interface is established, and false at the start of stopVpn.
     */
    public boolean running;
    /**
     * Stays -1 until a start intent carries service_id.
     */
    public int serviceId = -1;
    public String configJson;
    public final Lazy networkRequest;
    public final Lazy connectivityManager;
    public final Lazy settingsStorage;
    public final Lazy networkCallback;
    /**
     * As a SupervisorJob, one failing child coroutine does not cancel the others;
     * getCoroutineContext pairs it with the IO dispatcher.
     */
    public final CompletableJob scope = SupervisorKt.SupervisorJob(null);

    public V2RayVpnService() {
        this.settingsStorage = LazyKt.lazy(Initializer.settingsStorage);
        this.networkRequest = LazyKt.lazy(Initializer.networkRequest);
        // Both lazies come from VpnServiceInitializer, told apart by the index 0 or 1, and are
        // built on first use.
        this.connectivityManager = LazyKt.lazy(new VpnServiceInitializer(this, 0));
        this.networkCallback = LazyKt.lazy(new VpnServiceInitializer(this, 1));
    }

    @Override
    public final void attachBaseContext(Context context) {
        Context newContext;
        if (context != null) {
            newContext = ContextHelper.applyLocale(context, Utils.getLocale(context));
        } else {
            newContext = null;
        }
        super.attachBaseContext(newContext);
    }

    @Override
    public final void startConnection() {
        String value;
        String dnsSetting;
        String dnsServers;
        // prepare returns an intent when VPN consent has not been given; a service cannot show
        // that consent, so nothing is set up.
        if (prepare(this) != null) {
            return;
        }
        Builder builder = new Builder();
        MMKV routingStorage = getSettingsStorage();
        if (routingStorage != null) {
            value = routingStorage.decodeString("pref_routing_mode");
        } else {
            value = null;
        }
        // When no routing mode is stored, the global proxy mode applies.
        if (value == null) {
            value = ERoutingMode.GLOBAL_PROXY.getValue();
        }
        // Must match the --tunmtu value that startTun2socks passes.
        builder.setMtu(1500);
        // A /30 holds two host addresses; the device side takes this one, and tun2socks takes the
        // other through --netif-ipaddr with netmask 255.255.255.252.
        builder.addAddress("26.26.26.1", 30);
        if (Intrinsics.areEqual(value, ERoutingMode.BYPASS_LAN.getValue()) || Intrinsics.areEqual(value, ERoutingMode.BYPASS_LAN_MAINLAND.getValue())) {
            // Route everything except the private address ranges.
            for (String range : getResources().getStringArray(R.array.bypass_private_ip_address)) {
                // Each entry must be "address/prefix"; the split gives the route address and its
                // prefix length, such as 8 for a "/8" entry.
                List<String> parts = StringsKt.split(range, new char[]{'/'}, false, 0);
                builder.addRoute(parts.get(0), Integer.parseInt(parts.get(1)));
            }
        } else {
            // A zero-length prefix matches every IPv4 destination, so all IPv4 traffic enters the
            // tunnel.
            builder.addRoute("0.0.0.0", 0);
        }
        boolean preferIpv6 = false;
        MMKV ipv6Storage = getSettingsStorage();
        if (ipv6Storage != null && ipv6Storage.decodeBool("pref_prefer_ipv6")) {
            preferIpv6 = true;
        }
        if (preferIpv6) {
            builder.addAddress("da26:2626::1", 126);
            if (Intrinsics.areEqual(value, ERoutingMode.BYPASS_LAN.getValue()) || Intrinsics.areEqual(value, ERoutingMode.BYPASS_LAN_MAINLAND.getValue())) {
                // In the bypass modes only 2000::/3, the global unicast range, is routed, so other
                // IPv6 ranges such as link-local stay off the tunnel.
                builder.addRoute("2000::", 3);
            } else {
                builder.addRoute("::", 0);
            }
        }
        boolean localDns = false;
        MMKV localDnsStorage = getSettingsStorage();
        if (localDnsStorage != null && localDnsStorage.decodeBool("pref_local_dns_enabled")) {
            localDns = true;
        }
        if (localDns) {
            // startTun2socks pairs this server address with a --dnsgw argument for the local DNS
            // port.
            builder.addDnsServer("26.26.26.2");
        } else {
            // The DNS setting falls back from pref_vpn_dns to pref_remote_dns to a single default
            // server. These reads use Utils.storage, not getSettingsStorage.
            MMKV vpnDnsStorage = (MMKV) Utils.storage.getValue();
            if (vpnDnsStorage == null || (dnsSetting = vpnDnsStorage.decodeString("pref_vpn_dns")) == null) {
                MMKV remoteDnsStorage = (MMKV) Utils.storage.getValue();
                if (remoteDnsStorage != null) {
                    dnsSetting = remoteDnsStorage.decodeString("pref_remote_dns");
                } else {
                    dnsSetting = null;
                }
                if (dnsSetting == null) {
                    dnsServers = "1.1.1.1";
                } else {
                    dnsServers = dnsSetting;
                }
            } else {
                dnsServers = dnsSetting;
            }
            // The split does not trim, so in "a, b" the second entry keeps its leading space, and
            // entries that fail Utils.isValidAddress are not added.
            List<String> servers = StringsKt.split(dnsServers, new String[]{","}, false, 0);
            ArrayList<String> validServers = new ArrayList<>();
            for (String next : servers) {
                if (Utils.isValidAddress(next)) {
                    validServers.add(next);
                }
            }
            for (String server : validServers) {
                if (Utils.isValidAddress(server)) {
                    builder.addDnsServer(server);
                }
            }
        }
        builder.setSession("");
        MMKV perAppStorage = getSettingsStorage();
        // With any app allowed, the builder takes no disallowed app: the others stay out anyway.
        boolean allowedApps = false;
        // With pref_bypass_apps set, the listed apps are excluded; otherwise only the listed apps
        // use the tunnel. Package names that are not installed are skipped.
        if (!(perAppStorage == null || !perAppStorage.decodeBool("pref_per_app_proxy"))) {
            MMKV appSetStorage = getSettingsStorage();
            Set<String> apps = appSetStorage != null ? appSetStorage.decodeStringSet("pref_per_app_proxy_set", null) : null;
            MMKV bypassStorage = getSettingsStorage();
            boolean bypassApps = bypassStorage != null && bypassStorage.decodeBool("pref_bypass_apps");
            if (apps != null) {
                for (String app : apps) {
                    try {
                        if (bypassApps) {
                            builder.addDisallowedApplication(app);
                        } else {
                            builder.addAllowedApplication(app);
                            // Set only after the call succeeds, so a list made only of uninstalled
                            // packages leaves allowedApps false.
                            allowedApps = true;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
        }
        AppLog.println("packagename! " + getPackageName());
        ArrayList proxyList = AppUtils.getProxyList();
        Iterator it = proxyList.iterator();
        while (it.hasNext()) {
            ProxyInfoBean proxyInfoBean = (ProxyInfoBean) it.next();
            AppLog.println("disable proxy " + proxyInfoBean.getPackageName());
            try {
                // VpnService.Builder refuses to mix allowed and disallowed apps, so the proxy apps
                // are excluded only when no allow list is in force.
                if (!allowedApps) builder.addDisallowedApplication(proxyInfoBean.getPackageName());
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Keep this app's own traffic out of the tunnel.
        try {
            if (!allowedApps) builder.addDisallowedApplication(getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is checked; rethrow lets it pass out of this method unchanged.
            throw rethrow(e);
        }
        try {
            // Closes the interface from an earlier call before a new one is established. On the
            // first call the field is null and the exception is swallowed.
            this.tunInterface.close();
        } catch (Exception ignored) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 a network request is registered with NetworkChangeCallback; stopVpn
            // unregisters the same callback.
            try {
                ((ConnectivityManager) this.connectivityManager.getValue()).requestNetwork((NetworkRequest) this.networkRequest.getValue(), (NetworkChangeCallback) this.networkCallback.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the VPN is marked unmetered, so by itself it does not make the
            // connection count as metered.
            builder.setMetered(false);
        }
        try {
            // establish returns null when consent is missing or revoked; checkNotNull then throws,
            // and the catch tears everything down with stopVpn(true).
            ParcelFileDescriptor establish = builder.establish();
            Intrinsics.checkNotNull(establish);
            this.tunInterface = establish;
            this.running = true;
            startTun2socks();
        } catch (Exception e) {
            e.printStackTrace();
            stopVpn(true);
        }
    }

    public final void startTun2socks() {
        Gson gson = new Gson();
        // The SOCKS port comes from pref_socks_port, or 10808 when that is unset. Any inbound
        // whose protocol is socks overrides it, and the last such inbound wins.
        V2rayConfig v2rayConfig = gson.fromJson(this.configJson, V2rayConfig.class);
        MMKV socksStorage = getSettingsStorage();
        String socksPort;
        if (socksStorage != null) {
            socksPort = socksStorage.decodeString("pref_socks_port");
        } else {
            socksPort = null;
        }
        int socksPortNumber = Integer.parseInt("10808");
        if (socksPort != null) {
            try {
                // A stored port that is not numeric leaves the default in place.
                socksPortNumber = Integer.parseInt(socksPort);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (V2rayConfig.InboundBean inboundBean : v2rayConfig.getInbounds()) {
            if (inboundBean.getProtocol().equals("socks")) {
                socksPortNumber = inboundBean.getPort();
            }
        }
        // Command line for the bundled tun2socks binary.
        String[] args = new String[14];
        // Bundled .so files are unpacked into nativeLibraryDir, and the binary is run from there.
        args[0] = new File(getApplicationContext().getApplicationInfo().nativeLibraryDir, "libtun2socks.so").getAbsolutePath();
        args[1] = "--netif-ipaddr";
        args[2] = "26.26.26.2";
        args[3] = "--netif-netmask";
        args[4] = "255.255.255.252";
        args[5] = "--socks-server-addr";
        // Points tun2socks at the core's SOCKS inbound on loopback.
        args[6] = "127.0.0.1:" + socksPortNumber;
        args[7] = "--tunmtu";
        args[8] = "1500";
        args[9] = "--sock-path";
        // This relative path resolves against the working directory set below, the files
        // directory, which is the same absolute path startPacketForwarding uses.
        args[10] = "sock_path";
        args[11] = "--enable-udprelay";
        args[12] = "--loglevel";
        args[13] = "notice";
        // Copied into an ArrayList because the list from Arrays.asList cannot grow, and the
        // optional flags are appended.
        ArrayList<String> tunArgs = new ArrayList<>(Arrays.asList(args));
        boolean preferIpv6 = false;
        MMKV ipv6Storage = getSettingsStorage();
        if (ipv6Storage != null && ipv6Storage.decodeBool("pref_prefer_ipv6")) {
            preferIpv6 = true;
        }
        if (preferIpv6) {
            tunArgs.add("--netif-ip6addr");
            // The peer of the /126 address that startConnection gives the interface.
            tunArgs.add("da26:2626::2");
        }
        boolean localDns = false;
        MMKV localDnsStorage = getSettingsStorage();
        if (localDnsStorage != null && localDnsStorage.decodeBool("pref_local_dns_enabled")) {
            localDns = true;
        }
        if (localDns) {
            MMKV dnsPortStorage = getSettingsStorage();
            String dnsPort;
            if (dnsPortStorage != null) {
                dnsPort = dnsPortStorage.decodeString("pref_local_dns_port");
            } else {
                dnsPort = null;
            }
            // With local DNS on, the port comes from pref_local_dns_port, or 10853 when that is
            // unset or not numeric.
            int dnsPortNumber = Integer.parseInt("10853");
            if (dnsPort != null) {
                try {
                    dnsPortNumber = Integer.parseInt(dnsPort);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tunArgs.add("--dnsgw");
            tunArgs.add("127.0.0.1:" + dnsPortNumber);
        }
        Log.d(getPackageName(), tunArgs.toString());
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(tunArgs);
            // Merges stderr into stdout so one stream carries all of the process output.
            processBuilder.redirectErrorStream(true);
            this.process = processBuilder.directory(getApplicationContext().getFilesDir()).start();
            new Thread(new Tun2socksWatcher(this, 11)).start();
            Log.d(getPackageName(), this.process.toString());
            // Forwarding starts only after the process is launched; any failure stops the VPN and
            // the service.
            startPacketForwarding();
        } catch (Exception e) {
            Log.d(getPackageName(), e.toString());
            stopVpn(true);
        }
    }

    public final void startPacketForwarding() {
        FileDescriptor fileDescriptor = this.tunInterface.getFileDescriptor();
        String absolutePath = new File(getApplicationContext().getFilesDir(), "sock_path").getAbsolutePath();
        Log.d(getPackageName(), absolutePath);
        // GlobalScope is used, so this coroutine is not cancelled along with this service's scope
        // job.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SendFdTask(this, absolutePath, fileDescriptor, null));
    }

    /**
     * With stopService false the service and the TUN interface stay up; with true the service
     * stops and the interface is closed after everything else.
     */
    public final void stopVpn(boolean stopService) {
        AppLog.println("!stopv2ray");
        this.running = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                ((ConnectivityManager) this.connectivityManager.getValue()).unregisterNetworkCallback((NetworkChangeCallback) this.networkCallback.getValue());
            } catch (Exception ignored) {
            }
        }
        try {
            Log.d(getPackageName(), "tun2socks destroy");
            // process is null if tun2socks never started; the catch covers that case.
            this.process.destroy();
        } catch (Exception e) {
            Log.d(getPackageName(), e.toString());
        }
        CoreManager.stopCore();
        CoreManager.release();
        // CoreManager may hold a different ServiceControl; its receiver is unregistered from that
        // service's LocalBroadcastManager.
        SoftReference serviceRef = CoreManager.serviceRef;
        if (serviceRef != null) {
            ServiceControl control = (ServiceControl) serviceRef.get();
            if (control != null) {
                Service service = control.getService();
                if (service != null) {
                    try {
                        LocalBroadcastManager.getInstance(service).unregisterReceiver(CoreManager.receiver);
                    } catch (Exception e) {
                        Log.d("org.quarotia.superconnect", e.toString());
                    }
                }
            }
        }
        try {
            Intent intent = new Intent(this, V2rayTimerService.class);
            // Command 2 makes V2rayTimerService cancel its timer and report the traffic since its
            // baseline.
            intent.putExtra("SERVICE_COMMAND", 2);
            startService(intent);
        } catch (Exception ignored) {
        }
        if (stopService) {
            stopSelf();
            try {
                this.tunInterface.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Lets any operation, disk and network included, run on the main thread without StrictMode
        // objecting.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        CoreManager.attachService(new SoftReference<>(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLog.sendStatus(this, 41, "");
        // stopVpn already releases the core, so the release call that follows runs a second time.
        stopVpn(true);
        CoreManager.release();
    }

    @Override
    public final void onRevoke() {
        // The platform calls this when VPN permission is taken away, for example by another VPN
        // app, and the service then shuts down completely.
        stopVpn(true);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, such as a START_STICKY restart, leaves serviceId at -1 and configJson
        // null.
        this.serviceId = intent != null ? intent.getIntExtra("service_id", -1) : -1;
        this.configJson = intent != null ? intent.getStringExtra("key_config_param_json") : null;
        AppLog.println("server!! " + this.serviceId);
        BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new StartServiceTask(this, null));
        // The notification keeps the service in the foreground.
        startForeground(FrontNotification.getNotifyId(), FrontNotification.getInstance().getNotification(this));
        // startForeground runs right after the launch, without waiting for the task, so the
        // notification shows up immediately.
        return START_STICKY;
    }

    @Override
    public final Service getService() {
        return this;
    }

    @Override
    public final boolean protectSocket(int fd) {
        // A protected socket bypasses the tunnel, so the core's own upstream connections do not
        // loop back into it.
        return protect(fd);
    }

    @Override
    public final void stopConnection() {
        stopVpn(true);
    }

    public final MMKV getSettingsStorage() {
        return (MMKV) this.settingsStorage.getValue();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getIO().plus(this.scope);
    }

    // Lets a checked exception pass through without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
