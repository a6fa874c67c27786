package org.quarotia.free.superconnect.beans;

/**
 * One app kept out of the tunnel (a row of table ProxyInfo).
 */
public class ProxyInfoBean {
    private String packageName;

    public ProxyInfoBean(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
