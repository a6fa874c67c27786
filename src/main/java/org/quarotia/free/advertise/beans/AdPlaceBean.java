package org.quarotia.free.advertise.beans;

// TODO(issue 7): skeleton
public class AdPlaceBean {
    public static class AdSourceBean {
    }
}
