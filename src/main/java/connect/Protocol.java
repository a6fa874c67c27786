package connect;

/**
 * The transport a tunnel key carries; only TCP is read.
 */
public enum Protocol {
    PROTOCOL_TCP,
    PROTOCOL_UDP
}
