/*
 * Groups a server list by country on a background thread and reports the finished grouping through
 * a broadcast. The constructor of ServerGroup copies each server into per-country groups. It then
 * ranks servers inside each group by ping, records each group's fastest ping, drops servers too
 * far above it and sorts the groups by that fastest ping. It also collects an automatic pool of
 * near-fastest servers across all countries. Callers read groups and random servers from the
 * ServerGroup only after the GROUPING_SERVER_DONE broadcast, because its lists are assigned on the
 * worker thread.
 */
package org.quarotia.superconnect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerConfig {

    /**
     * Runs one system ping and stores the parsed round-trip time in server.ping, capped at 460 ms.
     * If the process gives no output or no time is found, the value stays 460. For example, output
     * containing "time=37 ms" gives 37. Only whole-millisecond readings match the pattern, so
     * "time=12.3 ms" leaves 460.
     */
    private static void getServerPing(Server server){
        int ping = 460;
        server.ping = ping;

        Runtime runtime = Runtime.getRuntime();

        try{
            byte[] buf = new byte[4096];
            Process process = runtime.exec("/system/bin/ping -c 1 " + server.ip );
            if(Build.VERSION.SDK_INT >= 26){
                // On API 26 and above the wait is limited to one second, and the output is read
                // afterwards whether or not ping has exited. Older releases block until the
                // process ends.
                process.waitFor(1, TimeUnit.SECONDS);
            }else{
                process.waitFor();
            }
            // A single read of at most 4096 bytes is parsed, so only the first chunk of output
            // counts.
            int len = process.getInputStream().read(buf);
            if(len <= 0){
                server.ping = ping;
                return;
            }
            String result = new String(buf, 0, len, StandardCharsets.UTF_8);
            Log.d("PING", "getPing: " + result);

            // Sum the round-trip times reported in the ping output
            Pattern p = Pattern.compile("time=(\\d+) ms");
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
            if(ping > 460){
                ping = 460;
            }

            server.ping = ping;
        }catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Sets every server's ping to a flat 120 without running ping. All servers therefore tie in
     * the later grouping and all fall inside the automatic pool.
     */
    public static void initializeServersPing(final ServerInfo serverInfo){
        Executors.newCachedThreadPool();

        for(Server server: serverInfo.server_list){
            server.ping = 120;
        }
    }

    /**
     * The result is not returned. It arrives later as a broadcast whose Bundle carries the
     * ServerGroup.
     */
    public static void initializeServerGroup(final Context context, ServerInfo serverInfo){
        new ServerGroup(context, serverInfo);
    }

    /**
     * Ordered by ascending priority. ServerGroup copies ping into priority before sorting, so the
     * lowest ping sorts first.
     */
    public static class Server implements Comparable, Serializable {
        public String ip;
        public String country;
        public int load;

        public int index;
        public int ping;
        public int priority;

        public Server(String ip, int load, int ping){
            this.ip = ip;
            this.load = load;
            this.ping = ping;
        }

        @Override
        public int compareTo(Object o) {
            Server server = (Server)o;
            return priority - server.priority;
        }
    }

    /**
     * Deserialized server configuration. An allow_range of 0 is treated by ServerGroup as 10.
     */
    public static class ServerInfo implements Serializable {
        public static class ServerLoader implements Serializable {
            public String host;
            public String type;
        }
        public String ph_string;
        public String cf_string;
        public String ss_user;
        public String ss_pass;
        public String ss_port;
        public String latest_version;
        public String oldest_version;
        public int allow_range;
        public ArrayList<Server> server_list;
        public ArrayList<ServerLoader> ips;
        public ArrayList<String> gh_list;
    }

    public static class ServerGroup implements Serializable {
        private ArrayList<Server> autoGroup;
        private ArrayList<CountryGroup> countryGroups;
        private Random random = new Random();

        public ServerGroup(final Context context, final ServerInfo serverInfo){
            // For example, an allow_range of 0 becomes 10, while 25 stays 25.
            int allowRange = serverInfo.allow_range == 0 ? 10 : serverInfo.allow_range;
            final int finalAllowRange = allowRange;
            // autoGroup and countryGroups stay null until this thread assigns them. Any getter
            // called before the broadcast can fail on a null list.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    autoGroup = new ArrayList<>();
                    countryGroups = new ArrayList<>();
                    HashMap<String, CountryGroup> map = new HashMap<>();
                    int fastPing = 460;
                    for(int i = 0; i < serverInfo.server_list.size(); i++){
                        Server server = serverInfo.server_list.get(i);
                        if(map.containsKey(server.country)){
                            // Groups hold new Server copies, so setting priorities and sorting
                            // never touches serverInfo.server_list. The copies carry ip, load and
                            // ping, but not country.
                            map.get(server.country).server_list.add(new Server(server.ip, server.load, server.ping));
                        }else{
                            CountryGroup countryGroup = new CountryGroup();
                            countryGroup.country = server.country;
                            countryGroup.server_list = new ArrayList<Server>();
                            countryGroup.server_list.add(new Server(server.ip, server.load, server.ping));
                            map.put(server.country, countryGroup);
                        }
                        // This is the fastest ping across all countries, starting from the 460
                        // ceiling. It is used below for the automatic pool.
                        if(server.ping < fastPing){
                            fastPing = server.ping;
                        }
                    }
                    for(Map.Entry<String, CountryGroup> set  : map.entrySet()){
                        countryGroups.add(set.getValue());
                    }
                    // The order matters. Priorities are set and each group is sorted first.
                    // deleteSlowServer needs the per-group fastest ping computed just before it.
                    // The groups themselves are sorted last by that ping.
                    getCountryGroupsPriority();
                    getCountryGroupsFastPing();

                    deleteSlowServer(finalAllowRange);
                    Collections.sort(countryGroups);

                    Bundle data = new Bundle();
                    // The Bundle holds this ServerGroup itself, so receivers get the same lists
                    // the getters use.
                    data.putSerializable("server_group", ServerGroup.this);

                    for(Server server : serverInfo.server_list){
                        // The automatic pool keeps the original serverInfo objects, not the
                        // copies, and uses a strict bound. With fastPing 40 and a range of 10,
                        // pings 40 to 49 are kept and 50 is dropped.
                        if(server.ping < fastPing + finalAllowRange){
                            autoGroup.add(server);
                        }
                    }

                    Intent intent = new Intent("org.quarotia.superconnect.GROUPING_SERVER_DONE");
                    intent.putExtra("response", data);
                    context.sendBroadcast(intent);
                }
            }).start();

        }

        /**
         * Each group's ping becomes the minimum of its servers, never above 460.
         */
        private void getCountryGroupsFastPing(){
            for(CountryGroup countryGroup : countryGroups){
                int fastPing = 460;
                for(Server server :countryGroup.server_list){
                    if(server.ping < fastPing){
                        fastPing = server.ping;
                    }
                }
                countryGroup.ping = fastPing;
            }
        }

        private void getServerPriority(Server server){
            server.priority = server.ping;
        }

        private void getCountryGroupsPriority(){
            for(CountryGroup countryGroup : countryGroups){
                for(Server server :countryGroup.server_list){
                    getServerPriority(server);
                }
                Collections.sort(countryGroup.server_list);
            }
        }

        /**
         * Keeps servers strictly below the group's fastest ping plus allowRange. With a positive
         * range the fastest server always survives, so no group becomes empty. For example, with a
         * group ping of 460 and a range of 10, a server at 460 is kept.
         */
        private void deleteSlowServer(int allowRange){
            for(CountryGroup countryGroup : countryGroups){
                ArrayList<Server> validServers = new ArrayList<>();
                for(Server server : countryGroup.server_list){
                    if(server.ping < countryGroup.ping + allowRange){
                        validServers.add(server);
                    }
                }
                countryGroup.server_list = validServers;
            }
        }

        /**
         * Returns a placeholder group labelled "AUTO" with no ping and a null server_list. Servers
         * for it come from getAutoServer.
         */
        public CountryGroup getAutoHolder(){
            CountryGroup countryGroup = new CountryGroup();
            countryGroup.country = "AUTO";
            return countryGroup;
        }
        /**
         * Returns null when the automatic pool is empty. Otherwise it picks uniformly at random.
         */
        public Server getAutoServer(){
            if(autoGroup.isEmpty()){
                return null;
            }
            int serverIndex = random.nextInt(autoGroup.size());
            return autoGroup.get(serverIndex);
        }

        public CountryGroup getByIndex(int index){
            return countryGroups.get(index);
        }
        /**
         * The index is into the sorted countryGroups, so index 0 is the group with the lowest
         * fastest ping. nextInt throws if the chosen group has no servers.
         */
        public Server getCountryRandomServer(int countryIndex){
            ArrayList<Server> servers = countryGroups.get(countryIndex).server_list;
            int serverIndex = random.nextInt(servers.size());
            return servers.get(serverIndex);
        }
        public List<CountryGroup> getCountryGroups(){
            return countryGroups;
        }

        /**
         * An inner, non-static class, so each instance keeps a reference to its ServerGroup.
         * Groups compare by their fastest ping.
         */
        public class CountryGroup implements Comparable, Serializable{
            public String country;
            public int ping;
            public ArrayList<Server> server_list;
            @Override
            public int compareTo(Object o) {
                CountryGroup countryGroup = (CountryGroup) o;
                return this.ping - countryGroup.ping;
            }
        }

    }

}
