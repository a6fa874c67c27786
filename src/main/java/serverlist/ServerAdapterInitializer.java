/*
 * Each invoke returns a new ServerItemAdapter, so sharing INSTANCE shares the factory, not an
 * adapter.
 */
package serverlist;

import kotlin.jvm.functions.Function0;

import org.quarotia.free.superconnect.adapter.ServerItemAdapter;

/**
 * Makes the adapter of ServerFragment's list.
 */
public final class ServerAdapterInitializer implements Function0<Object> {
    public static final ServerAdapterInitializer INSTANCE = new ServerAdapterInitializer();

    @Override
    public Object invoke() {
        return new ServerItemAdapter();
    }
}
