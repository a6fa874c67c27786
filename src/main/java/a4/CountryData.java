package a4;

import java.util.List;

import org.quarotia.free.superconnect.beans.CountryBean;

/**
 * The country table both server lists parse once per process.
 */
public final class CountryData {
    public static List<CountryBean.Item> countries;
}
