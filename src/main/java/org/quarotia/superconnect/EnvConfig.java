/*
 * Collects device and app details once per process: an installation id kept in imei, the locale's
 * country and language, the device model, the package name and the version name. The constructor
 * waits up to 800 ms for the Firebase Installations id. If the id has not arrived by then, a
 * random UUID stored under imei_uuid is used instead, so the same id is reused on later runs.
 * getInstance builds the object lazily on the first call.
 */
package org.quarotia.superconnect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.installations.FirebaseInstallations;

import java.util.UUID;

public class EnvConfig {
    /**
     * Monitor shared by the Firebase listener and the constructor's timed wait.
     */
    private static final String IMEI_GET_LOCK = "IMEI_GET_LOCK";
    private static EnvConfig instance = null;

    private static final String defaultIMEI = "IMEI_UNKNOWN";
    private String imei = defaultIMEI;
    private final String country;
    private final String mobile;
    private final String lang;
    private final String pk;
    private String version;

    public static EnvConfig getInstance(Context context) {
        if (instance == null) {
            instance = new EnvConfig(context);
        }
        return instance;
    }

    private EnvConfig(Context context) {
        // When the id task finishes, the listener stores the result and wakes the waiting
        // constructor.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener((task) -> {
            synchronized (IMEI_GET_LOCK) {
                if (task.isComplete()) {
                    imei = task.getResult();
                }
                IMEI_GET_LOCK.notify();
            }
        });

        synchronized (IMEI_GET_LOCK) {
            try {
                // Blocks the calling thread for at most 800 ms.
                IMEI_GET_LOCK.wait(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The fallback applies only while imei still holds the default value.
        if (imei.equals(defaultIMEI)) {
            // On first run a UUID is generated and saved; later runs read the saved one back.
            if (Utils.unserialize(context, "imei_uuid") == null) {
                imei = UUID.randomUUID().toString();
                Utils.serialize(context, "imei_uuid", imei);
            } else {
                imei = (String) Utils.unserialize(context, "imei_uuid");
            }
        }

        // Reads the first locale on API 24 and up, and the legacy locale field below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            lang = context.getResources().getConfiguration().locale.getLanguage();
        }
        mobile = Build.MODEL;
        pk = context.getPackageName();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(pk, 0);
            // version stays null if the package lookup fails.
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getIMEI() {
        return imei;
    }

    public String getCountry() {
        return country;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLang() {
        return lang;
    }

    public String getPk() {
        return pk;
    }

    public String getVersion() {
        return version;
    }
}
