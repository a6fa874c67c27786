/*
 * Fetches an encrypted JSON server configuration from several hosts in parallel and picks VPN
 * servers from it. getServerList blocks until one host answers with a parsable configuration or
 * every host has failed. It then falls back to the encrypted cache file, and after that to a
 * built-in encrypted configuration. The public pickers refresh the configuration first. They skip
 * recently blacklisted IPs, optionally ping candidates in parallel, and pick randomly among
 * servers within allow_range of the fastest. The blacklist and the list of request hosts are
 * persisted through Utils so they survive restarts.
 */
package org.quarotia.superconnect;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServiceProvider {
    /**
     * Guards loadSuccess so only the first decryptable response in loadServerList is stored.
     */
    private static final String LoadServerListLock = "load_server_list_lock";
    private static int MAX_PING = 460;

    /**
     * configGot and failedTimes are static, so all instances share them. They are read and written
     * under GetServerListLock.
     */
    private static boolean configGot = false;

    private static String GetFastServerLock = "get_fast_server_lock";
    private static String GetServerListLock = "get_server_list_lock";

    private String lang;
    private String mobile;
    private String country;
    private String version;
    private String IMEI;
    private String packageName;
    private static int failedTimes;

    private String secret;
    private List<RequestURI> requestURIS;
    private BlackServerList blackServerList;

    private VpnServer vpnServer;
    private OriginalConfig originalConfig;
    private boolean loadSuccess;

    public ServiceProvider(Context context, String IMEI, String country, String lang, String mobile, String packageName, String version){
        this.IMEI = IMEI;
        this.country = country;
        this.lang = lang;
        this.mobile = mobile;
        this.packageName = packageName;
        this.version = version;
        // The decryption key is derived from characters 4 to 12 of the package name. A package
        // name shorter than 13 characters makes substring throw.
        secret = "SECRET_PREFIX." + context.getPackageName().substring(4,13);
        requestURIS = new ArrayList<>();
        blackServerList = new BlackServerList(context);

        // request_uris is saved by getServerList from the ips field of each fetched config. A
        // single default host is used until that has happened.
        List list = (List) Utils.unserialize(context, "request_uris");
        if(list != null){
            requestURIS = list;
        }else{
            requestURIS.add(new RequestURI("https", "www.configserver.example"));
        }

    }
    /**
     * Stores the response still encrypted. loadServerConfig decrypts it again on read.
     */
    private void storeServerConfig(String configData, Context context){
        try {
            FileOutputStream outputStream = context.openFileOutput("server_list_cache_v1", Context.MODE_PRIVATE);
            BufferedWriter writer =  new BufferedWriter(new OutputStreamWriter(outputStream));
            writer.write(configData);
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the ServerConfig version, except this pattern also accepts fractional times. The
     * fraction is dropped, so "time=12.7 ms" yields 12.
     */
    private static void getServerPing(VpnServer server){
        int ping = MAX_PING;
        server.ping = ping;

        Runtime runtime = Runtime.getRuntime();

        try{
            byte[] buf = new byte[4096];
            Process process = runtime.exec("/system/bin/ping -c 1 " + server.ip );
            if(Build.VERSION.SDK_INT >= 26){
                process.waitFor(1, TimeUnit.SECONDS);
            }else{
                process.waitFor();
            }
            int len = process.getInputStream().read(buf);
            if(len <= 0){
                server.ping = ping;
                return;
            }
            String result = new String(buf, 0, len, StandardCharsets.UTF_8);
            Log.d("PING", "getPing: " + result);

            // Sum the round-trip times reported in the ping output
            Pattern p = Pattern.compile("time=(\\d+)(?:\\.\\d+)? ms");
            Matcher m = p.matcher(result);

            int cnt = 0, sum = 0;
            while(m.find()){
                String sTime = m.group(1);
                cnt++;
                try{
                    sum+= Integer.parseInt(sTime);
                }catch (NumberFormatException e){
                    sum+= ping;
                }
            }

            ping = cnt == 0 ?  ping : sum / 1;
            if(ping > MAX_PING){
                ping = MAX_PING;
            }

            server.ping = ping;
        }catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Pings every server on its own pooled thread and waits at most one second in total. Pings
     * still running keep writing into the shared VpnServer objects after this method returns. A
     * server whose task has not yet run keeps its earlier ping value.
     */
    private void getServersPing(List<VpnServer> serverList){
        ExecutorService threadPool = Executors.newCachedThreadPool();

        for(VpnServer server: serverList){
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    getServerPing(server);
                }
            });


        }
        threadPool.shutdown();
        try {
            if(!threadPool.awaitTermination(1, TimeUnit.SECONDS)){
                Log.d("AWAIT", "getServerListPing: NOT FINISH");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks up to needServerSize random servers whose ping is within allowRange of the fastest,
     * inclusive. For example, with pings 30, 35 and 80, a range of 10 and a request for 1, one of
     * the two fast servers is returned. The result is a subList view of the shuffled list.
     */
    private List<VpnServer> getRandomFastServer(List<VpnServer> serverList, int allowRange, int needServerSize){
        List<VpnServer> serverListFast = new ArrayList<>();
        int fastPing = MAX_PING;
        for(VpnServer server: serverList){
            if(fastPing > server.ping){
                fastPing = server.ping;
            }
        }
        for(VpnServer server: serverList){
            if(server.ping <= fastPing + allowRange){
                serverListFast.add(server);
            }
        }
        Collections.shuffle(serverListFast);
        return serverListFast.subList(0, Math.min(needServerSize, serverListFast.size()));
    }

    /**
     * Applies the same inclusive window but returns a single random server. It returns null only
     * when the window holds no server, for example when the input list is empty.
     */
    private VpnServer getRandomFastServer(List<VpnServer> serverList, int allowRange){
        List<VpnServer> serverListFast = new ArrayList<>();
        int fastPing = MAX_PING;
        for(VpnServer server: serverList){
            if(fastPing > server.ping){
                fastPing = server.ping;
            }
        }
        for(VpnServer server: serverList){
            if(server.ping <= fastPing + allowRange){
                serverListFast.add(server);
            }
        }
        if(serverListFast.isEmpty()){
            return null;
        }
        Random random = new Random();
        int index = random.nextInt(serverListFast.size());
        return serverListFast.get(index);
    }

    private OriginalConfig parseConfigData(String decryptedData){
        Gson gson = new Gson();
        return gson.fromJson(decryptedData, OriginalConfig.class);
    }
    /**
     * Drops servers with a null IP and servers blacklisted within the expiry window. A
     * black_expire of 0 means 3600.
     */
    private List<VpnServer> removeBlack(List<VpnServer> servers){
        List<VpnServer> validServers = new ArrayList<>();
        long expire = originalConfig.black_expire == 0 ? 3600 : originalConfig.black_expire;
        for(VpnServer server : servers){
            if(server.ip != null && blackServerList.isValid(server.ip, expire)){
                validServers.add(server);
            }
        }
        return validServers;
    }
    /**
     * vpnServer is set only by getFastServer, so this blacklists the last server it returned.
     */
    public void blackCurrentServer(){
        if(vpnServer != null){
            blackServerList.add(vpnServer.ip);
        }
    }


    /**
     * The blacklist filter runs before pinging. Pings update the same VpnServer objects, so the
     * filtered list sees the new values. If fewer than 5 servers survive the filter, the whole
     * list is used again.
     */
    public VpnServer getFastServer(Context context){
        getServerList(context);

        List<VpnServer> validServers = removeBlack(originalConfig.server_list);
        if(originalConfig.open_ping == 1){
            getServersPing(originalConfig.server_list);
        }
        if(validServers.size() < 5){
            validServers = originalConfig.server_list;
        }
        vpnServer = getRandomFastServer(validServers, originalConfig.allow_range);
        return vpnServer;
    }
    /**
     * Unlike getFastServer, this falls back to the built-in config when none was loaded. It only
     * returns to the full list when the filter leaves no server at all.
     */
    public List<VpnServer> getFastServers(Context context, int needServerSize){
        getServerList(context);
        if(originalConfig == null){
            originalConfig = getStaticConfig();
        }

        List<VpnServer> validServers = removeBlack(originalConfig.server_list);
        if(originalConfig.open_ping == 1){
            getServersPing(originalConfig.server_list);
        }
        if(validServers.size() < 1){
            validServers = originalConfig.server_list;
        }
        validServers = getRandomFastServer(validServers, originalConfig.allow_range, needServerSize);
        return validServers;
    }
    /**
     * This path always pings, whatever open_ping says, and skips the blacklist. It returns null
     * when no server matches the country.
     */
    public VpnServer getCountryFastServer(Context context, String country){
        getServerList(context);
        List<VpnServer> countryServers = new ArrayList<>();

        for(VpnServer vpnServer : originalConfig.server_list){
            if(vpnServer.country.equals(country)){
                countryServers.add(vpnServer);
            }
        }
        getServersPing(countryServers);
        return getRandomFastServer(countryServers, originalConfig.allow_range);
    }
    /**
     * Filters by exact country match, then applies the same blacklist and ping steps as
     * getFastServers, limited to that country's servers.
     */
    public List<VpnServer> getCountryFastServers(Context context, String country, int needServerSize){
        getServerList(context);
        List<VpnServer> countryServers = new ArrayList<>();

        if(originalConfig == null){
            originalConfig = getStaticConfig();
        }
        for(VpnServer vpnServer : originalConfig.server_list){
            if(vpnServer.country.equals(country)){
                countryServers.add(vpnServer);
            }
        }
        List<VpnServer> validServers = removeBlack(countryServers);
        if(originalConfig.open_ping == 1){
            getServersPing(countryServers);
        }
        if(validServers.size() < 1){
            validServers = countryServers;
        }
        validServers = getRandomFastServer(validServers, originalConfig.allow_range, needServerSize);
        return validServers;
    }

    public String getSSUser(){
        return originalConfig.ss_user;
    }
    public String getSSPass(){
        return originalConfig.ss_pass;
    }
    public String getSSPort(){
        return originalConfig.ss_port;
    }
    /**
     * Returns null when decryption yields nothing or Gson cannot parse the result.
     */
    private OriginalConfig getStaticConfig(){
        // Built-in fallback configuration, encrypted with the same secret as the server response
        String data = "nTtqmhvAB4XHoprrQTCbYioYmR1LL27a6gPTvckP12Df/IXLZqh+UGF1a6NXHFpzZ6tYkRPzR063ag3WvZ4Ysecjb/mQuxdTtV34px+aH7B46MEHqKChba3YKtOI8xT6Sx7kwSD76knCP9wGDj7TVGNGCGKKtnQKPqWKZpDixX9lO2/pBaPCM683dfQ1ioHOtYvMxGTZmh9KvPHHuAp2gYv3jo7cEt6eaFnbZbZRTTuqBt+eBf6dxkJB+UZbmOIeoHctttrtzX7VuliNSFd4bzCEsS7u3u2Dp1QGau17aX3E4KpIMJ9sOAkMakXfzLOVTprv/ND4mRzyxzzb97/4yX6el+OQ4AAgBxBTbb31BoxwionAXb94UtJ38hEngS4ZX09iP1+3KZFWEaO4GdnKZfF1W9vItmoqjuD7Ncr3FamQJP1k7SWbyqLNCCe8NeUX5ZlS594XIGWvaXFhMpq5Kfyc2IJikYWiu0tHjLXhoJxuVwvVzpguOuA/+GcQsQGgvgsTFz8fogQ5Dl/Vr7+KGdTR2JOqfmVTHgSXtYeQdkE=";
        String jsonConfig = DESUtils.decrypt(secret, data);

        if(jsonConfig == null || jsonConfig.length() == 0){
            return null;
        }

        Gson gson = new Gson();
        OriginalConfig originalConfig = null;
        try{
            originalConfig = gson.fromJson(jsonConfig, OriginalConfig.class);
        }catch (Exception e){
            originalConfig = null;
        }
        return originalConfig;
    }
    /**
     * Lines of the cache are joined without separators before decryption. When the file is missing
     * or unreadable, or the text does not decrypt or parse, the built-in config is used instead.
     * The result can still be null if that also fails.
     */
    private OriginalConfig loadServerConfig(Context context){
        StringBuffer configData = new StringBuffer();
        try {
            FileInputStream inputStream = context.openFileInput("server_list_cache_v1");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null){
                configData.append(line);
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String data = configData.toString();
        String jsonConfig = DESUtils.decrypt(secret, data);

        if(jsonConfig == null || jsonConfig.length() == 0){
            return getStaticConfig();
        }

        Gson gson = new Gson();
        OriginalConfig originalConfig = null;
        try{
            originalConfig = gson.fromJson(jsonConfig, OriginalConfig.class);
            if(originalConfig == null){
                return getStaticConfig();
            }
        }catch (Exception e){
            return getStaticConfig();
        }
        return originalConfig;
    }
    /**
     * Fire-and-forget: one thread per host, with short timeouts. The first response that decrypts
     * is written to the cache. Nothing is parsed, and originalConfig is not changed.
     */
    public void loadServerList(Context context){
        loadSuccess = false;

        for(RequestURI requestURI: requestURIS){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(1, TimeUnit.SECONDS)
                            .readTimeout(2, TimeUnit.SECONDS)
                            .build();

                    String requestUrl = String.format(requestURI.getMethod() + "://" + requestURI.getHost() + "/fast_connect_v1.php?imei=%s&country=%s&lang=%s&mobile=%s&pk=%s&version=%s",IMEI,country,lang,mobile,packageName,version);
                    Request request = new Request.Builder()
                            .url(requestUrl)
                            .build();
                    String rspData = "";
                    String decryptedData = null;
                    try{
                        Response response = client.newCall(request).execute();
                        rspData = response.body().string();
                        response.close();
                        decryptedData = DESUtils.decrypt(secret, rspData);
                        // The check and the set happen under one lock, so only one thread reaches
                        // storeServerConfig.
                        synchronized (LoadServerListLock){
                            if(loadSuccess || decryptedData == null ){
                                return;
                            }else if(decryptedData != null){
                                loadSuccess = true;
                            }
                        }
                        storeServerConfig(rspData, context);

                    }catch(IOException e){

                    }


                }
            }).start();

        }
    }

    /**
     * Resets the shared counters, then starts one request thread per host, and blocks the caller
     * on GetServerListLock.
     */
    public void getServerList(Context context){
        configGot = false;
        failedTimes = 0;
        for(RequestURI requestURI: requestURIS){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpClient client = new OkHttpClient();

                    String requestUrl = String.format(requestURI.getMethod()+ "://" + requestURI.getHost() +"/fast_connect_v1.php?imei=%s&country=%s&lang=%s&mobile=%s&pk=%s&version=%s",IMEI,country,lang,mobile,packageName,version);

                    Request request = new Request.Builder()
                            .url(requestUrl)
                            .build();
                    String rspData = "";
                    String decryptedData = null;
                    try{
                        rspData = client.newCall(request).execute().body().string();
                        decryptedData = DESUtils.decrypt(secret, rspData);
                        OriginalConfig config = parseConfigData(decryptedData);
                        // A response that parses to null counts as a failure, just like a network
                        // or parse exception.
                        synchronized (GetServerListLock){
                            if(config == null){
                                failedTimes++;
                                // Only the last failing thread wakes the waiter. Earlier failures
                                // merely count.
                                if(failedTimes >= requestURIS.size()){
                                    GetServerListLock.notify();
                                }
                                return;
                            }
                            originalConfig = config;
                            configGot = true;
                            storeServerConfig(rspData, context);
                            // The config's ips list becomes the host list the next ServiceProvider
                            // starts from.
                            Utils.serialize(context, "request_uris", originalConfig.ips);
                            GetServerListLock.notify();
                        }
                    }catch(IOException | RuntimeException e){
                        synchronized (GetServerListLock){
                            failedTimes++;
                            if(failedTimes >= requestURIS.size()){
                                GetServerListLock.notify();
                            }
                        }
                    }
                }
            }).start();

        }
        synchronized (GetServerListLock){
            try {
                // The loop re-checks its condition after each wake. It does not wait at all if a
                // thread already succeeded or all hosts already failed before this point.
                while(!configGot && failedTimes < requestURIS.size()){
                    GetServerListLock.wait();
                }
                if(!configGot){
                    Logger.getInstance(context).log("get_server_list_failed");
                    originalConfig = loadServerConfig(context);
                }
            } catch (InterruptedException e) {
                Logger.getInstance(context).log("get_server_list_exception");
                originalConfig = loadServerConfig(context);
            } finally {
                // loadServerConfig runs again whenever originalConfig is still null, even after a
                // successful wait path.
                if(originalConfig == null){
                    originalConfig =loadServerConfig(context);
                }
            }
        }
    }

    /**
     * type is the URL scheme, returned by getMethod.
     */
    public static class RequestURI implements Serializable {
        private String type;
        private String host;
        public RequestURI(String type, String host){
            this.type = type;
            this.host = host;
        }

        String getHost(){
            return host;
        }
        String getMethod(){
            return type;
        }
    }

    /**
     * Filled by Gson from the decrypted JSON. open_ping equal to 1 turns on pinging. black_expire
     * uses the same unit as Utils.getCurrentUnixTime.
     */
    class OriginalConfig{
        public String ss_user;
        public String ss_pass;
        public String ss_port;
        public String latest_version;
        public String oldest_version;
        public int allow_range;
        public int open_ping;
        public int black_expire;
        public List<VpnServer> server_list;
        public ArrayList<RequestURI> ips;
    }
    /**
     * ping is written by the ping threads and read by the pickers.
     */
    public static class VpnServer {
        public String ip;
        public int port;
        public String country;
        public int ping;
    }

    /**
     * Blacklisted IPs with the time each was added, persisted to the black_servers file after
     * every add.
     */
    public static class BlackServerList{
        private static String BlackListFile = "black_servers";
        private List<BlackServer> blackServers;

        private Context context;

        public BlackServerList(Context context){
            this.context = context;
            blackServers = (List) Utils.unserialize(context, BlackListFile);
            if(blackServers == null){
                blackServers = new ArrayList<>();
            }
        }
        /**
         * Adding an IP that is already listed refreshes its timestamp instead of adding a
         * duplicate.
         */
        public void add(String ip){
            boolean ipExists = false;
            for(BlackServer blackServer: blackServers){
                if(ip.equals(blackServer.ip)){
                    ipExists = true;
                    blackServer.created_time = Utils.getCurrentUnixTime();
                    break;
                }
            }
            if(!ipExists){
                blackServers.add(new BlackServer(ip, Utils.getCurrentUnixTime()));
            }
            Utils.serialize(context, BlackListFile, (Serializable) blackServers);
        }
        /**
         * Returns false while the IP was blacklisted less than expire ago. For example, with an
         * entry added at 1000 and expire 3600, a check at 2000 gives false and a check at 5000
         * gives true. IPs that are not listed are always valid.
         */
        public boolean isValid(String ip, long expire){
            boolean containsIp = false;
            for(BlackServer blackServer: blackServers){
                if(ip.equals(blackServer.ip)){
                    containsIp = true;
                    break;
                }
            }
            if(containsIp){
                long currentTime = Utils.getCurrentUnixTime();
                for(BlackServer blackServer: blackServers){
                    if(ip.equals(blackServer.ip)){
                        if(currentTime - blackServer.created_time < expire){
                            return false;
                        }
                    }
                }
                return true;
            }
            return true;
        }

        public static class BlackServer implements Serializable {
            String ip;
            long created_time;
            public BlackServer(String ip, long created_time){
                this.ip = ip;
                this.created_time = created_time;
            }
        }
    }
}
