package org.quarotia.free.superconnect.beans;

import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.AppContextHolder;
import config.ConfigRepository;

/**
 * The servers of the private tunnel (mode 0), read from the remote config together with the
 * request heads the tunnel disguises itself with.
 */
public final class ServerConfigV2 {
    private static ServerConfigV2 instance;
    private List<Server> servers = new ArrayList<>();

    public static synchronized ServerConfigV2 getInstance() {
        if (instance == null) {
            instance = new ServerConfigV2();
        }
        return instance;
    }

    /**
     * Forgets the servers read so far, so the next start reads them again.
     */
    public synchronized void resetState() {
        servers = new ArrayList<>();
    }

    /**
     * The servers, read again from the config when refresh is non-zero or none are known. The
     * config's cf_string and ph_string go to the default preferences, where SuperVpnService reads
     * them.
     */
    public synchronized List<Server> getServers(int refresh) throws IOException {
        if (refresh != 0 || servers.isEmpty()) {
            Remote remote = new Gson().fromJson(ConfigRepository.fetch(), Remote.class);
            servers = remote.servers != null ? remote.servers : new ArrayList<>();
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).edit()
                    .putString("private_connect.cf_string", remote.cf_string)
                    .putString("private_connect.ph_string", remote.ph_string)
                    .apply();
        }
        return servers;
    }

    /**
     * Each country of the known servers once, in the config's order.
     */
    public synchronized List<String> getCountryList() {
        List<String> countries = new ArrayList<>();
        for (Server server : servers) {
            if (!countries.contains(server.country)) {
                countries.add(server.country);
            }
        }
        return countries;
    }

    public static class Server {
        public String ip;
        public int port;
        public String country;
    }

    private static final class Remote {
        List<Server> servers;
        String cf_string;
        String ph_string;
    }
}
