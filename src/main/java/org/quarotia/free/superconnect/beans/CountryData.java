package org.quarotia.free.superconnect.beans;

import java.util.List;

/**
 * The country table both server lists parse once per process.
 */
public final class CountryData {
    public static List<CountryBean.Item> countries;
}
