package org.quarotia.free.advertise.beans;

import org.quarotia.free.superconnect.beans.v2ray.dto.AdMixed;

/**
 * One ad placement of the config: its adConfig.adMixed entry.
 */
public class AdPlaceBean {
    public final AdMixed adMixed;

    public AdPlaceBean(AdMixed adMixed) {
        this.adMixed = adMixed;
    }

    /**
     * The element of AdConfigBean. The config carries it as dto.AdMixed, which is what is read.
     */
    public static class AdSourceBean {
    }
}
