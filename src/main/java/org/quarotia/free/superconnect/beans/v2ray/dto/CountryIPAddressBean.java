/*
 * Mutable, Serializable record of an endpoint's ip, port, country and name. It is filled by the
 * constructor and can be changed later through the setters. Every field may be null, including the
 * boxed Integer port.
 */
package org.quarotia.free.superconnect.beans.v2ray.dto;

import java.io.Serializable;

public final class CountryIPAddressBean implements Serializable {
    private String ip;
    private Integer port;
    private String country;
    private String name;

    /**
     * The text shows ip, port and country but leaves name out, so two beans that differ only in
     * name print the same; a null port prints as "port=null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CountryIPAddressBean(ip=").append(ip);
        sb.append(", port=").append(port);
        sb.append(", country=").append(country);
        sb.append(')');
        return sb.toString();
    }

    public CountryIPAddressBean(String ip, Integer port, String country, String name) {
        this.ip = ip;
        this.port = port;
        this.country = country;
        this.name = name;
    }

    public final String getCountry() {
        return country;
    }

    public final String getIp() {
        return ip;
    }

    public final String getName() {
        return name;
    }

    public final Integer getPort() {
        return port;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPort(Integer port) {
        this.port = port;
    }
}
