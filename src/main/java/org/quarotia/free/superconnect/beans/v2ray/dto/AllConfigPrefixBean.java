/*
 * Holds one Api value that cannot be null: the constructor throws a NullPointerException for null,
 * so getApi always returns a non-null value.
 */
package org.quarotia.free.superconnect.beans.v2ray.dto;

import kotlin.jvm.internal.Intrinsics;

public final class AllConfigPrefixBean {
    private final Api api;

    public AllConfigPrefixBean(Api api) {
        Intrinsics.checkNotNull(api, "api");
        this.api = api;
    }

    public final Api getApi() {
        return api;
    }

    @Override
    public String toString() {
        return "AllConfigPrefixBean(api=" + api + ')';
    }
}
