/*
 * Fetches server configuration, groups the servers by country, and serves the result to bound
 * clients through its Binder. loadServerInfo asks ServerConnecter for the config. The reply
 * arrives as a LOAD_SERVICE_DONE broadcast, and on success ServerConfig.initializeServerGroup is
 * handed the data. The grouped servers then arrive in a GROUPING_SERVER_DONE broadcast. A client
 * waiting for data passes an action name through registerLoadServiceDone or refresh, and that
 * action is broadcast when grouping finishes or the fetch fails. The loading flag and
 * prepareAction are shared between the Binder methods and both receivers.
 */
package org.quarotia.superconnect;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * Used to get configs, including server info, refresh times, etc.
 */
public class ConfigService extends Service {
    /**
     * Created on the first bind and reused for later binds.
     */
    private Binder binder = null;
    /**
     * Raw config from a successful fetch. It is null until then, and getPort, getUser and getPass
     * read it without a null check.
     */
    private ServerConfig.ServerInfo serverInfo;
    /**
     * Grouped servers. It is null until the first grouping broadcast, which is exactly what
     * getConfigSuccess reports.
     */
    private ServerConfig.ServerGroup serverGroup;
    /**
     * Last server picked in auto mode; getSelectedCountry reads it.
     */
    private ServerConfig.Server autoServer;
    /**
     * Position in serverGroup's country groups, used in custom mode.
     */
    private int countryIndex;
    private int serverIndex;
    /**
     * Holds SERVER_MODE_AUTO or SERVER_MODEL_CUSTOM; onCreate starts it in auto.
     */
    private int serverSelectMode;
    private FirebaseAnalytics mFirebaseAnalytics;
    private IntentFilter loadServerInfoIntentFilter;
    private IntentFilter getServerGroupsIntentFilter;
    /**
     * Action a client is waiting for. It is broadcast once when the current load ends and then
     * cleared.
     */
    private String prepareAction;

    // true when loadServerInfo is running.
    private boolean loading;

    public static int SERVER_MODE_AUTO = 0;
    public static int SERVER_MODEL_CUSTOM = 1;

    private BroadcastReceiver configGotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle response = intent.getBundleExtra("response");
            // A nonzero code marks a failed fetch.
            if (response.getInt("code") != 0) {
                // We fail if configGot is false, tell our mFirebaseAnalytics
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("get_config_failed", bundle);

                // reset to non-loading
                loading = false;

                // The waiting action is broadcast even on failure, so clients are not left
                // waiting; getConfigSuccess then tells them no data exists.
                if (prepareAction != null) {
                    Intent loadService = new Intent(prepareAction);
                    sendBroadcast(loadService);
                    prepareAction = null;
                }
            } else {
                // On success, loading stays true until the grouping broadcast arrives.
                serverInfo = (ServerConfig.ServerInfo) response.getSerializable("server_info_v1");

                // initialize country to do grouping
                ServerConfig.initializeServerGroup(ConfigService.this, serverInfo);

                // We success, tell our mFirebaseAnalytics
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("get_config_success", bundle);
            }
        }
    };

    private BroadcastReceiver groupingServerDone = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Remembers the selected country's name before the group is replaced, so the selection
            // can survive a refresh.
            String currentCountry = "";
            if (serverGroup != null) {
                currentCountry = serverGroup.getByIndex(countryIndex).country;
            }

            Bundle response = intent.getBundleExtra("response");
            serverGroup = (ServerConfig.ServerGroup) response.getSerializable("server_group");

            // We success, tell our mFirebaseAnalytics
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("server_grouping_done", bundle);

            // In auto mode, or when there was no earlier group, the selection falls back to the
            // first country. In custom mode the old country is found by name: if "JP" is now
            // third, countryIndex becomes 2; if it is gone, 0 stays.
            countryIndex = 0;
            if(!currentCountry.isEmpty() &&
                    serverSelectMode != SERVER_MODE_AUTO) {
                int index = 0;
                for (ServerConfig.ServerGroup.CountryGroup country : serverGroup.getCountryGroups()) {
                    if (country.country.equals(currentCountry)) {
                        countryIndex = index;
                        break;
                    }
                    index += 1;
                }
            }
            serverIndex = 0;

            if (prepareAction != null) {
                Intent loadService = new Intent(prepareAction);
                sendBroadcast(loadService);
            }

            // server grouping done, set loading to false.
            loading = false;

            prepareAction = null;

            // Saves the time grouping finished under config_fresh_time; getFreshTime reads it
            // back.
            ConfigFreshTime ftObject = new ConfigFreshTime();
            ftObject.freshTime = Utils.getCurrentUnixTime();
            Utils.serialize(ConfigService.this, "config_fresh_time", ftObject);
        }
    };

    private void loadServerInfo() {
        // Setting loading stops registerLoadServiceDone from starting a second fetch while this
        // one is pending; results come back only through the two receivers.
        loading = true;
        ServerConnecter serverConnecter = new ServerConnecter(ConfigService.this);
        serverConnecter.getConfig();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = new Binder();
        }
        return binder;
    }

    /**
     * Interface handed to bound clients. Its methods read and write the service fields directly,
     * so what they return depends on which broadcasts have already arrived.
     */
    public class Binder extends android.os.Binder {

        /*
         * return: return current selected server
         */
        public ServerConfig.Server getCurrentServer() {
            // Auto mode asks the group for its auto server and remembers it. Both branches need
            // serverGroup to be set.
            if (serverSelectMode == SERVER_MODE_AUTO) {
                autoServer = serverGroup.getAutoServer();
                return autoServer;
            } else {
                return serverGroup.getCountryRandomServer(countryIndex);
            }
        }

        /**
         * Starts a new fetch even if one is running, replacing any pending action.
         */
        public void refresh(String action) {
            prepareAction = action;
            loadServerInfo();
        }

        public List<ServerConfig.ServerGroup.CountryGroup> getCountryGroups() {
            // Returns an empty list before the first grouping so callers can iterate safely.
            return serverGroup == null ? new ArrayList<ServerConfig.ServerGroup.CountryGroup>() :
                    serverGroup.getCountryGroups();
        }

        public ServerConfig.ServerGroup.CountryGroup getAutoHolder() {
            return serverGroup == null ? null : serverGroup.getAutoHolder();
        }

        public int getSelectedCountryIndex() {
            return countryIndex;
        }

        public String getSelectedCountry() {
            if (serverSelectMode == SERVER_MODE_AUTO) {
                // Returns "AUTO" until getCurrentServer has picked a server in auto mode.
                return autoServer == null ? "AUTO" : autoServer.country;
            }
            ServerConfig.ServerGroup.CountryGroup countryGroup = serverGroup.getByIndex(countryIndex);
            return countryGroup.country;
        }

        public void setSelectedCountryIndex(int index) {
            // No range check here; the index must fall within serverGroup's country groups.
            countryIndex = index;
        }

        public String getPort() {
            return serverInfo.ss_port;
        }

        public String getUser() {
            return serverInfo.ss_user;
        }

        public String getPass() {
            return serverInfo.ss_pass;
        }

        public void setServerMode(int mode) {
            serverSelectMode = mode;
        }

        public int getServerModel() {
            return serverSelectMode;
        }

        public String getLatestVersion() {
            return serverInfo == null ? "" : serverInfo.latest_version;
        }

        public String getOldestVersion() {
            return serverInfo == null ? "" : serverInfo.oldest_version;
        }

        public long getFreshTime() {
            ConfigFreshTime ftObject = (ConfigFreshTime) Utils.unserialize(ConfigService.this, "config_fresh_time");
            // Returns 0 when no time has been saved yet.
            return ftObject == null ? 0 : ftObject.freshTime;
        }

        public boolean getConfigSuccess() {
            return serverGroup != null;
        }

        public void registerLoadServiceDone(String action) {
            // If data is already present, the action is broadcast at once. Otherwise it is held
            // until loading finishes, and a later call before then replaces it.
            if (serverGroup != null) {
                Intent loadService = new Intent(action);
                sendBroadcast(loadService);
            } else {
                // We are not loading, start now.
                if (!loading) {
                    loadServerInfo();
                }

                // seems out service is running, just set prepareAction and waiting service done.
                prepareAction = action;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Both receivers are registered before the first fetch so its replies are not missed.
        loadServerInfoIntentFilter = new IntentFilter();
        loadServerInfoIntentFilter.addAction("org.quarotia.superconnect.LOAD_SERVICE_DONE");
        registerAppReceiver(configGotReceiver, loadServerInfoIntentFilter);
        getServerGroupsIntentFilter = new IntentFilter();
        getServerGroupsIntentFilter.addAction("org.quarotia.superconnect.GROUPING_SERVER_DONE");
        registerAppReceiver(groupingServerDone, getServerGroupsIntentFilter);

        serverSelectMode = SERVER_MODE_AUTO;
        loadServerInfo();
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 a dynamic receiver must declare its export state. NOT_EXPORTED limits these
        // to broadcasts from this app; below 33 ContextCompat does it with a permission of its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onDestroy() {
        // Removes both receivers registered in onCreate.
        this.unregisterReceiver(configGotReceiver);
        this.unregisterReceiver(groupingServerDone);
        super.onDestroy();
    }

    // put a timestamp on ConfigObject while getting value
    public static class ConfigFreshTime implements Serializable {
        /**
         * Value from Utils.getCurrentUnixTime at the moment grouping completed.
         */
        public long freshTime;
    }
}
