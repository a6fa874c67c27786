package serverlist;

import kotlin.jvm.functions.Function0;

import org.quarotia.free.superconnect.adapter.ServerItemAdapter;

/**
 * Makes the adapter of ServerFragment's list.
 */
public final class Initializer implements Function0<Object> {
    public static final Initializer INSTANCE = new Initializer();

    @Override
    public Object invoke() {
        return new ServerItemAdapter();
    }
}
