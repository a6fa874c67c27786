/*
 * Fetches an encrypted server configuration from several hosts and mirrors at once, keeps the
 * first one that decrypts and parses, and announces it to the rest of the app by broadcast.
 * getConfig builds the URL list from the config cached by an earlier run, or from a built-in host
 * list if there is none. While the connect status is not 1 it adds one stored mirror URL in
 * rotation, then starts one thread per URL. The threads share a static flag and a failure counter
 * under a lock: the first parsed result is stored and broadcast, and only when every request of
 * the round has failed does broadcastFailedGetServerList broadcast the serialized cache or the
 * built-in encrypted config instead. parseConfigData also copies fields of each parsed config into
 * shared preferences, where later calls read them back.
 */
package org.quarotia.superconnect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ServerConnecter {
    /**
     * Preference key for the mirror URL set; parseConfigData writes it and getConfig reads it.
     */
    private static final String GhList = "server_config.gh_list";
    /**
     * URL whose response won the last round; it is set only by the thread that claimed SLockFlag,
     * so it stays unset until some request succeeds.
     */
    public static String currentConnecter;
    /**
     * Object that every request thread synchronizes on before touching SLockFlag or faild_times.
     */
    public static String SLock = "";
    /**
     * 0 until a thread accepts a config in the current round, then 1; getConfig resets it so each
     * round can have exactly one winner.
     */
    private static int SLockFlag = 0;
    /**
     * Requests in the current round that threw or gave no parsable config; when it reaches the URL
     * count, the fallback broadcast is sent.
     */
    private static int faild_times = 0;
    /**
     * Action used for both the success and the fallback broadcast; receivers find the config under
     * "server_info_v1" inside the "response" bundle.
     */
    private String action = "org.quarotia.superconnect.LOAD_SERVICE_DONE";
    private Context context;
    private SharedPreferences preferences;
    private String secret;
    /**
     * Position in the mirror list, advanced once per getConfig call while status is not 1; with
     * three mirrors, successive calls use 0, 1, 2, 0.
     */
    private int ghIndex;
    private FirebaseAnalytics mFirebaseAnalytics;

    public ServerConnecter(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Decryption key made of a fixed prefix plus characters 4 through 12 of the package name;
        // a package name shorter than 13 characters makes substring throw here.
        this.secret = "202010." + context.getPackageName().substring(4, 13);
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Fallback once all requests of a round have failed: it prefers the object serialized by the
     * last successful round and otherwise uses the built-in config, logging which source was used.
     */
    private void broadcastFailedGetServerList(Context context) {
        Bundle b0 = new Bundle();
        ServerConfig.ServerInfo serverInfo = (ServerConfig.ServerInfo) Utils.unserialize(context, "server_list_cache_file");
        if (serverInfo == null) {
            mFirebaseAnalytics.logEvent("get_config_failed_use_static", b0);
            serverInfo = getStaticServerInfo();
        } else {
            mFirebaseAnalytics.logEvent("get_config_failed_use_cache", b0);
        }

        ServerConfig.initializeServersPing(serverInfo);

        Bundle bundle = new Bundle();
        bundle.putSerializable("server_info_v1", serverInfo);
        // Code 0 matches the success path, so receivers handle a fallback config exactly like a
        // fresh download.
        bundle.putInt("code", 0);
        Intent intent = new Intent(action);
        intent.putExtra("response", bundle);
        context.sendBroadcast(intent);
    }

    /**
     * Reads the encrypted text saved by storeServerConfig, decrypts it with secret and parses the
     * JSON. Lines are joined without separators, so any line breaks are dropped before decryption.
     * A missing file or read error leaves the buffer empty, and that empty string still goes to
     * decrypt. The method returns null when decryption yields null or empty text.
     */
    private ServerConfig.ServerInfo loadServerConfig(Context context) {

        StringBuffer config_string = new StringBuffer();
        try {
            FileInputStream in = context.openFileInput("server_cache");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                config_string.append(line);
            }
            // 关闭流
            bufferedReader.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String data = config_string.toString();

        String json_data = DESUtils.decrypt(secret, data);

        if (json_data == null || json_data.length() == 0) {
            return null;
        }
        Gson gson = new Gson();
        try {
            // A Gson failure is logged to analytics and turned into null, so getConfig then uses
            // its built-in hosts.
            ServerConfig.ServerInfo serverInfo = gson.fromJson(json_data, ServerConfig.ServerInfo.class);
            return serverInfo;
        } catch (Exception e) {
            Bundle b0 = new Bundle();
            mFirebaseAnalytics.logEvent("load_cache_config_failed", b0);
            return null;
        }
    }

    /**
     * Saves the raw encrypted response body, not the decrypted JSON, so loadServerConfig must
     * decrypt it again; MODE_PRIVATE replaces any earlier file, and write errors are only printed.
     */
    private void storeServerConfig(String data, Context context) {
        try {

            FileOutputStream out = context.openFileOutput("server_cache", Context.MODE_PRIVATE);
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));
            bw.write(data);
            bw.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns as soon as the threads are started; the result reaches the app only through the
     * broadcast, from either the winning thread or the fallback.
     */
    public void getConfig() {

        ArrayList<Connecter> connecters = new ArrayList<>();
        ServerConfig.ServerInfo serverInfo = loadServerConfig(context);

        // When a cached config can be read, its ips list replaces the built-in hosts entirely
        // rather than adding to them.
        if (serverInfo != null) {

            List<ServerConfig.ServerInfo.ServerLoader> ips = serverInfo.ips;
            connecters = new ArrayList<>();

            for (ServerConfig.ServerInfo.ServerLoader loader : ips) {
                connecters.add(new Connecter(loader.host, loader.type));
            }
        } else {
            connecters.add(new Connecter("203.0.113.10", "http"));
            connecters.add(new Connecter("203.0.113.11", "http"));
            connecters.add(new Connecter("config.example", "https"));
        }

        // Mirror URLs come from preferences, with three built-in defaults until some parsed config
        // supplies gh_list. The set is copied into a list for indexing, and its order follows
        // HashSet iteration, which is not defined.
        List<String> ghList = new ArrayList<>(preferences.getStringSet(ServerConnecter.GhList,
                new HashSet<>(Arrays.asList("https://raw.githubusercontent.com/example-owner-one/trunk/main/comm.md",
                        "https://raw.githubusercontent.com/example-owner-two/main/main/comm.md",
                        "https://raw.githubusercontent.com/example-owner-three/master/main/comm.md"))));
        List<String> urls = new ArrayList<>();
        for (Connecter connecter : connecters) {
            urls.add(String.format(connecter.type + "://" + connecter.ip + "/fast_connect_v1.php"));
        }

        // 状态不为 1 时，轮流追加一个 github 地址
        if (ConnectStatus.getInstance().getStatus() != 1) {
            // Needed because the stored mirror list can shrink between calls when a newer config
            // supplies fewer entries.
            if (ghIndex >= ghList.size()) {
                ghIndex = 0;
            }
            urls.add(ghList.get(ghIndex++));
        }

        // Shared state is reset before any thread starts. connector_size fixes the failure
        // threshold for this round: for example, three hosts plus one mirror gives 4, so the
        // fallback waits for the fourth failure.
        SLockFlag = 0;
        int connector_size = urls.size();
        faild_times = 0;
        for (String url : urls) {
            // Each URL gets its own thread and a new client, so all requests race and the fastest
            // valid response wins.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(url).build();

                    try {
                        okhttp3.Response response = mOkHttpClient.newCall(request).execute();

                        // Host endpoints and mirror files are expected to hold the same encrypted
                        // format, since both go through the same decrypt and parse.
                        String data = response.body().string();

                        String json_data = DESUtils.decrypt(secret, data);

                        // Parsing runs outside the lock and writes preferences, so even a thread
                        // that loses the race updates the stored strings and mirror list.
                        ServerConfig.ServerInfo serverInfo = parseConfigData(json_data);
                        synchronized (SLock) {
                            if (serverInfo == null) {
                                faild_times = faild_times + 1;
                                // Only the failure that brings the count up to the total sends the
                                // fallback. If any thread succeeded, the count can reach at most
                                // total minus one, so no fallback is sent.
                                if (faild_times >= connector_size) {
                                    broadcastFailedGetServerList(context);
                                }
                                return;
                            }

                            // The first thread to arrive with a config claims the flag; later ones
                            // return without storing or broadcasting.
                            if (SLockFlag != 0) {
                                return;
                            } else {
                                SLockFlag = 1;
                            }
                        }
                        // Reached only by the winning thread, so the cache writes and the
                        // broadcast below happen once per round.
                        currentConnecter = url;
                        storeServerConfig(data, context);
                        // This serialized object is what broadcastFailedGetServerList reads when a
                        // later round fails completely.
                        Utils.serialize(context, "server_list_cache_file", serverInfo);
                        ServerConfig.initializeServersPing(serverInfo);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("server_info_v1", serverInfo);
                        bundle.putInt("code", 0);
                        Intent intent = new Intent(action);
                        intent.putExtra("response", bundle);
                        context.sendBroadcast(intent);
                    } catch (IOException | RuntimeException e) {
                        synchronized (SLock) {
                            faild_times = faild_times + 1;
                            if (faild_times >= connector_size) {
                                broadcastFailedGetServerList(context);
                            }
                        }

                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Built-in config, decrypted with the same secret and parsed through parseConfigData, so using
     * it also writes its fields to preferences; it is reached only when no serialized cache
     * exists.
     */
    ServerConfig.ServerInfo getStaticServerInfo() {
        String hard_code = "HdmX4K4mQtQlIEsZ74CADCrv0VcnK/Jm6GSUNJgH+m/BJXaBRqVubpZjfvJjltXUCVso756Qt/aY0MQwzGmU76xCK6u6FIiHVT3oQldLeinFaCf74Nmh3rPe5dk+HIJJ6PPRLA5F2P2wh8bYuqR6nRCBAT1hjVkqbfvD0vhmh7tI/y+ZUdtQZBrGwY3oMwIwg7yGuPJRkA2Rc5wM2kHVTRcaOQMv6qzQeaeQyDKWPCV4TGeonjy72HRdQNWlUyonSeTn00H+qiZo0+VLtwEilos+E/zlAEeSiAtfMAMoFkRxbrJ+91Vbbax+Jx/aYjMiLV6VXrj6CKqdrqDWxYX7NZ2WR11mmm9mw4ruY/llvZ7PQS9gDxKzi1GbLalyvWk5Orp9O1rqVo6MoQfNnsHmogOE//Cg24fqaOyE1W6hJxn2h9317hw4NuxbXL7qeOadOiNa4ujAt2guF3ixVlm2/dztVSYMgYKm71ZSs9q33wlwJqILHofr7+saXlBf0O1TcoVp7H/ZOEwdc+RmVGSzhJkissqarJZs58LM1FayRZ5/DltlCHx24CFEZ+Sj3bvr0SGrB6o0uQINlPl7kdYQ1CuUDbJxucKdFkQvoAgmzmCwUXaDBR+0T9R+/Femc0nSGlIOJeZ87yvGXB8AehkzRq6AHABOg0auJ5vHMd+73FIvlErVqO0O03zCqljPsWGhV74xuqtfMUppkOG6hB+czQeQ7T6NNTW8vfu+FsLYIUAsw/8w4gJ0VHQRRE73UeuFYHtYp8TsQT9zT0M2/8i1oNbk3bMAbJEC+AnF5pgT94/aupKPx6ZysOK335QFYO64z2+JT5NxE2PKr6rYs421dup3nGEDw6UrxwlccaJ3hJKCBpariBIHs0PawBWmgDnlKnU5hVEHeoxlbxZ6+kskkcT2KCOvdSCwxpBXkA88D9du+5DmdHUj/TL4GkitfiH0OUEE3vB+Y1xj4ilYnzFPCTSoqjy9+Ifmvi5t5ojxM+0YWOffNzRZ1v4lSPKjMF0ZdofmI3IxeZWDprms6tmjj5ZIdoHu87KewrBfeTJxJ5y0/tVkMwknQiXAqrC7NCva3VR2ta+enZJ84RL4TDjbiu4qRWwSCnEUl+cOc4UHOmjGsLfO9LlqOktp6ERKDD6T0ZWD/K3ZRwzmdBjvn0NPxhh3fr1n5D7yR8/Zbjv0REzAHjRG6PDjhotwDV3Ps0QGVIgDhsuwFzazKnocLtQyCtKH/3SbDfQ9xAKrULWspFU7D0l0dbZMLCBdWrTIlbzqig/4bqe1uCD5iY+EDNrmuKDAOk1qZRj9cEwRPt1JgkmXMai0gj3f84yCceIZ8gKJApeYCBsG203XuLEyokgOHrelchw0XkAhZJFcdmKCoTEfyGsOWTG6HWF1JRZY5pR0EWhpv8IBGAq2t5FjY1vfx3sMR1C0ff/X1QgHfc0RroKgvLfMqjGCmVo9F39Qp6/cguSPWBGn/Vr4PpL/8W2VKr7bTr71PCWJu61Wweb/N9OYFyTb0HHqeO4DPxRg6QOFADwsKE7r3lTye6OEuv9W172xHvWj/2pbLFJQp5TzYI7lpXM5bPHds18gkTYP1WK0e39PFxP4Q/yHXv7nygMJpqnt4oXKxg/2tmQNVIjH8sODIG6d/GDPHj3zV07g0RfxevLF519c5Fpg64N0JNk7x4ddvRnuWI5Gu5bqPG37dCniTY4TWaYN03WMJiPYJW7BDnwbJiN1J6gR0ZCkGRGfDLWcA2m5HGtmJvztI4R6y/0VrjutoTfPkK6vF/ECQ+YVstrJ0J9JFAmPkFH3HVNCp5/U91ptB3lVorXCKCBmN2PqxR8M9QSUh5zpt11fUkmSbF4cvFfMNc+ogPnixlundJ6uFeJwO6QikjyTk4psUodlHnrctWHTLnYaBpGz+71LrbAvC7MEZHsqmiOM20Kd4tiwZUeHpzdZEIjnTQknckV9batJYMjY9gIkbBmtLrqQqpPSPa/dGas+tl6dF5+TD3TyGWj94uhGd1sq2xCCfqJhkZ0cht2P0ZanVniTQKc+qAk6gY7gH5rLSvQmOmfFA21t3CqgRxX9oRNGAb1GWGcPedNgU6vLGBf+QtBA5UWurlXiLvUMIzdDVgPrrzoTIs+AiSflGymfoaujSJvseId7G0eNhwhH3oTxJiAua+gcrOJWEHYGaQFYg7y6S1HoHaMBix7KD3qUYI/MQL+MZH6WeUcwa42DDyRI+frt7k/fz9nrKjn/mUYYuSNEjQCajTjfvPJz5EiaEmJXBns4fjCHwTVZBASCUIvtGUum36VcTwRYb+Op5NBNSjUMB5TIm9J2oEpMimEkDzvo7svsLxr1niHo/GBnEAFChs4pahU6O/VF0zHLCktlzY5WaEFND6YuJ/FsOzG+SM86+gfbjAw/08meHx1+7RuJOg2Ite3xYsGuysqwm0hfPMKXKOcgDzNscgKh3+OB8IU2LhPLVPFfQn3fsp9WexhaNJOL7JP/loFpXzA+5HfnmyZpygZrZ9gagDYc4W4BZHqMqji8bNApuMSuMgEzI4jmZ6AnlqM/yqgFp0VqrRzDgBFyI6I3fCQkyYAHGlijRbddobb2gQ3Fg+u787tmz7MLsg0lYM6RP35tO6rxRkmdue2oc4+OaJ3un6EMj29igl+AHzkuhXdPWk1JP1fyCVM+i6KMdUFZc9cO7VeOC4/mXLs7UkPY67fF7y5TGi0F2DiG93PNA0U+KPnR0rNKeJgZLFk6+gdGi0le511s0VZT/nAKwuq3tfkYjdl7QDBQRdB0JmvZsLR02rAe/afgl0/tt77LagYkAl0asTkDz6ouaWt9GP4wo3aZlRg/cLTtb2Q8A/PaK5g34uHWZRfQLY3kDJ4BC1Ylp7rTWNiyXd+Twuy+L/hEpDADwEAA53g9t8qEzYA9zhVPkuQTO6/xh3d9J9d5CezhybeAI006M8Wqga+kpiQ0dGl6fcSRqtn97jXbkuCW0aFRZ8FgeOke4XYFsAFzDt15EnBzvODc7b4JEki/JG2MMI3hOS0F+zwpl4rBQ/e+IgU9c6DOERWrxKj1jRFjoudD7CPqKPB8Me/lUpbXtlnXH37ntPn3dn7HkOW1rnCwhxD14IiSDbBqA907b9f060sh9o0sAH+a4zfnQzPbvcE6vg+IguK1G6WGCMcrOVnLQvAH3HLLy8KRi2hFl9AmAuMTi5f1OOrSIKjVgusGkue506buajseoDlfQNuL09kE3VAzWm7aE1aNSybH4IU9hdETahSyOqx1B1xoEsrK5vIaYX2AgOiXGJtGBXAbgeGEMoqbm4pLqgzTjmAg1Eb6jnRCTvxU/as+VowhmUX6K5RGqCPjgR4XY7cAVNEQCGsZ4irgjAIy0PuEerQaqO+af+dmfttSXyAmtkFSmKA4TL7w4qpBSHKipwR17q6xYYDy6wuKTHuRjBaxcRsNnsQR+SP4wiw0nCuEE7C7bddQWyeOIZCmGxau4aepiDIhFLESPRXh9d5eSxzJAVWD77cb6qRLZe7rxXpgJaqjSvKNJDL6jYsBXkuUQPTlz96fKSZZl6nWwRZjUjw7AQwt4SQLrVBTt5WtfzrjiAkqYi9iYK7HhQNFI9zpo8dVmOYF44OFnpAgVeQfkjqpBlLHBasfdSt2m+altbhI0D8zEOtq+uV/f4ROqnSfUVGhLEjzobZXHJjct5BHPHlbOuAzL/57kqCz1047Mdve5NG7yQAz2eMSwe9TmMnu/RoON4/ILllL9xNveylMNcvc9SKk12mkKIxZRFWskNROmzaDEMGtwRfACo8T8o8OdXnFU8iItk2gyW7s89UIwu7rC2rT/hfnzSaJND5D34dEKYB7cfLQ+57ogWolqjTTaxuY4Ovd9EetAFbBdX208HhDc5ZYCIzT7Ng1ZO6yOIIrN/zzsFRK9Wvzqps8jnTwTWcppo016VLO6wxyqKnc4NCszs5/YSJAEzP08DJVTEnzvBNJ0ceqAffGBmieG0bkuZZuxeccQlKHN62DBKXfva2t2bRuASzh6/3wQM2bUKZ84zDsb7RF7qhdp9RQW3cZij5Q+5L/ZOn/gPcQWeIzeo2QR01uTWqNfson3c6Zj4Mvuzn5AUh34ezkTUkCq5HF3t8Zwtg79lcl+P61QWBj3DDBipOV0Oq6mOF228MSSNfZ3ABxr9M67w9SNn8tEO0y/uePSZWRRFDuaOr24521hq4rZRyl/KgZcygpFan6/OdFxypoxot3NgOpG3F0GSwQL72MmlddzM3RjTSiiudyojxIf/x69nalHVLsF6lBXlS0qT9gM4TVl/bTt6B9JmccqL1AZL1jt3QGev7xORo/Dm3iVBGTr+p4A1IYVDqtRqaqc/nRQliS6JNvQFkTEHjOuUkx5hE1q2E/SXm05mpCD5sExdR9zJ5Em5/g+D5uwOfUSyi5NpIF7VmcYYsVYGt8geoE1PEWCzETuiIqLJ21LLFPGTYUGCQDmSnQTPbmjoUGIkwP5xDdiCDxn/Cco2waJrtmja1Ufdo0OSrWtXr7XlRqXOF+1DYpVUc6ljdXxmckaaIKn271Zbyd27TsX0jctjxqZ5MKWXQMFgsyJLzARIA4KNm1rr/DPmAkYlgjS87u6//NrzV8I7QrRJ6K3ukeOzP6FcNn/rxud1KlbxtC3SP0cWUubFscOG+JzSHo5ZIFbph4CyqcKUj8cKqau3uDuVHA/S8H7WaWf9LOb5VSGlY5llC5EPFAg2HpsZSVgol76mqLimPy4qk7JdNeLsHti+mdodKUfKNdzXclGZHVuO0Ustx1/gnsYm1T9q8JDbzoCrrlBAnkSK49WRx6yvSWGUPNXKUK3hJfRg1wuQ4lmMBEqVYm9GaMGWnRsW+wduPcfajFkkxx9MRoicRNepdXRPmi4M9Jq9ROA3dQF/ZpYst5S0MIX+NJm46DsIuDGdqtAfTjWqP5xclog4IINelA+/dwWsnnC9yUoNSWp1Ht3RzS1ew/cqfecaGZ7cZi04G0p7w3rCS7sO8E6RNAq1mc0qpdrL/GtcpBi0nRkagiJSKDeOqfixqepzOtIvGrc4CgSa8FdGBbVMY1ayYChh6fRZZ93x2xwwFDeY/NNSWZ31bf8p0p3pVg0GkclUCfPF/cs2mgM4cBaqLqf3yxwGvZ5wPwqOy6UR8JzqDn9790SJRO5ACf1aL5cmVh4GWHooGmaAqE5O4zR7v7w8BhS4yiGKusdqteSVHu8aMO0Ek+c5GQqZtfh5ianj4MYCopJIerVdfqD3TkSHpekX/u8QSrEOAxgVKPE/Ev0Dq4W1syvsX2UVABlirsYC1xmEo+0hEZtT43PPAiPjqjMJrUROrDjWvTRG6ZUinfM4lJyitx60FkDXHcrZBXouLJVw1n6VkFYPYeuduTtHAanurlZrSWp5J24TLwjy2WeRrBHiorikfR2hu3D5GWSVeJeuGs3zBcCIPbn15MPuv9ubwZ9xJq9tOP5d09c1jD+RUev0CHd3EUc72nGL7Xal5JbMpdZAeyVyuZOkjEN4HMHFEAF6B9p4sVxxzqZtP7IOr/nuH9aX2W1SJiR4IfUVlhVqt3M6E55DqzrRyAFtwqOeTg7rxgkjs19vus079GfGAyPy/ZJNr1NJshsBVk8fNNFUiNeg0R4xR7r8ZKztUR5aN4npuciTDvoT2zzysJ055d52VGLPGossjMZfawGvh9iPSrJzFJWzqOEZ/C+Ma+VRgHfYHVGrM6CSBEtGOnLkPUKX5o7l1rx4LTJh0kIwrUPnKmP3SmUlGeQhxCcLARb3bPM7tDQosbTZYJ+87eoW/vkMeawI8eDmZj/nYHGB3bd4HSiJ4/hYDr7RL+9JZ9a9ApOW0otS92/r47M3KQtHLVXO1L93RhvEk70WAjp+rKwSvS49KBls6SwFQxBNiByy3iXHZOqNjz4+dlVaXrml5qehD22vgRxpx3yrKNl3DpguoLgk0jeBFsnPFF4YZtABemSeweDomdkcF2BTtO9x4il0hg7EWE+C4h8Q5iA0dnVnW86I8VaFUjGYDxpr2cwR0pM1XYqB9bDj/Q2WvJW0vFbE5BvOSUbYCDySIEdqHqJv8C35274ZigACvoqGMefYxy3druAFXOTTk8NeWKbFHSH3zJdfaQFpzztUWXTbE1LISQu4s2wGG3uTOGIL20oB6qO0PB+KYdSRwWvjFRzYRCZhiB1uf6gIvIEiJpHj+vkFmdZr8qBltCmL3S24cLP/eV8wKzuBzH4BPdm7QzopRaZmNHXe0DYcc/AsVL9tjus2yJj3e4O+bHEXhMTdnHulT03ePVermtVrX8r5704zRjPb8fcDanOM6DdXMX38it3nzSkJgpX20fgKaCcW5+L1EBC/0d7V8ZNltj1uBBboj1iC5fgkfTqEtF1VqEHk+F5Dp3UGQP34GYrt14twM4Wv5QNKunvUqxzbZ9RLwE1mSGZI4hE8jz2ztFSz3w+t+7g/eCxcAJKnpdVIAbhvQECnGc0Piarq0/ReeIDmWpXskPsIZbe2RSXX5enqsJaVgI5haC7ehZUaFVJUmuHmmvDDqjuzVZZHa/EpY7pSz5Noy+jjKbnagsmywJzBaVgCT96f884Yj6Bjp5buKF1/OTaOKVZQ4ImpZFyQmlXOEXGYNfWCdtQciZySfY+TvQXZktfPJzyLlCmQkQMFJWUOzAXsY2JBm/Fbd2tR3IePhIa6NgxDuxM3d4kF+lPiUz5DUJfEOnTAs0FbeXv82h0zuIJRa8i0SAhsMSSyUacWWczigjYxmvrDdF9Sm2JoMwAGYAorsTpsXESquj8Jvn+MZuFL31JyDzAn4wUBH5ZtDb8NJqZM4iiOmS9Y+lBlEcG5DjmQ6Z4YC6TYlGpx+w2E7DeOyqdDCbCK66guo4vZkVZ+ifWK+PdEPOSpxR0jFAxWoMW6KzXp1wxTilVjn+2naY8/Vz8nT4lzXSefiUVqohE6y/Wi4/9AgTtNj8O6lr4FuOGz37wdmiCMuHDZ3pG6wVWF6xPhMEUAamPVedOeXHPNHww7MRdM9rcLV3DpqEXbt3wYsGECqAfYbJVwbhVBNCmBglqt0wOC8DRfJnttY7Kg4hp+z8kWr77SlaZz0edeZ1teiYIO0XhGTnZLSf1uhpU77zfg3h6FL5S2sZYEkzVOa4dfoo42SIQ+JeNB+QWOLe";
        ServerConfig.ServerInfo serverInfo = parseConfigData(DESUtils.decrypt(secret, hard_code));
        return serverInfo;
    }

    /**
     * Parses JSON into a ServerInfo; Gson returns null for null input, and the method then returns
     * null without touching preferences. For a non-null result, cf_string, ph_string and gh_list
     * are each stored only when present, so absent fields keep earlier values.
     */
    public ServerConfig.ServerInfo parseConfigData(String data) {
        Gson gson = new Gson();
        ServerConfig.ServerInfo serverInfo = gson.fromJson(data, ServerConfig.ServerInfo.class);
        if (serverInfo != null) {
            if (serverInfo.cf_string != null) {

                preferences.edit().putString("private_connect.cf_string", serverInfo.cf_string).apply();
            }

            if (serverInfo.ph_string != null) {
                preferences.edit().putString("private_connect.ph_string", serverInfo.ph_string).apply();
            }

            if (serverInfo.gh_list != null) {
                // Stored as a set, so duplicate mirror URLs collapse and their order is lost.
                preferences.edit().putStringSet(ServerConnecter.GhList,
                        new HashSet<>(serverInfo.gh_list)).apply();
            }
        }
        return serverInfo;
    }

    /**
     * Host and scheme pair used only to build request URLs in getConfig.
     */
    public class Connecter {
        String ip;
        String type;

        public Connecter(String ip, String type) {
            this.ip = ip;
            this.type = type;
        }
    }
}
