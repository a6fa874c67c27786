/*
 * Each invoke builds a new V2rayServerItemAdapter, and the single INSTANCE is only the factory, so
 * a caller wanting one adapter must keep the result.
 */
package serverlist;

import kotlin.jvm.functions.Function0;

import org.quarotia.free.superconnect.adapter.V2rayServerItemAdapter;

/**
 * Makes the adapter of V2rayServerFragment's list.
 */
public final class V2rayServerAdapterInitializer implements Function0<Object> {
    public static final V2rayServerAdapterInitializer INSTANCE = new V2rayServerAdapterInitializer();

    @Override
    public Object invoke() {
        return new V2rayServerItemAdapter();
    }
}
