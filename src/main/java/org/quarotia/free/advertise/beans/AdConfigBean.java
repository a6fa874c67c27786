/*
 * Holds one final reference to a list of ad source entries. The list is set at construction and
 * returned unchanged by the getter.
 */
package org.quarotia.free.advertise.beans;

import java.util.List;

public final class AdConfigBean {
    private final List<AdPlaceBean.AdSourceBean> adMixed;

    public AdConfigBean(List<AdPlaceBean.AdSourceBean> adMixed) {
        this.adMixed = adMixed;
    }

    public final List<AdPlaceBean.AdSourceBean> getAdMixed() {
        return adMixed;
    }
}
