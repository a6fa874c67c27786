package org.quarotia.free.superconnect.beans;

import java.util.List;

/**
 * The country table of the server lists: calling code, ISO code, name, number length, prefix and
 * UTC offset of each country.
 */
public final class CountryBean {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static final class Item {
        public String cc;
        public String c;
        public String n;
        public int l;
        public String p;
        public String t;
    }
}
