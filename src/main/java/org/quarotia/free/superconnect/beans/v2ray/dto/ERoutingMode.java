/*
 * Routing modes, each tied to a string code that getValue returns, running from "0" for
 * GLOBAL_PROXY to "4" for GLOBAL_DIRECT.
 */
package org.quarotia.free.superconnect.beans.v2ray.dto;

public enum ERoutingMode {
    GLOBAL_PROXY("0"),
    BYPASS_LAN("1"),
    BYPASS_MAINLAND("2"),
    BYPASS_LAN_MAINLAND("3"),
    /**
     * 所有流量都直接通过，不走 vpn 代理
     */
    GLOBAL_DIRECT("4");

    private final String value;

    ERoutingMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
