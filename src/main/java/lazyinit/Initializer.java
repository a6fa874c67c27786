package lazyinit;

import kotlin.jvm.functions.Function0;

import org.quarotia.free.superconnect.adapter.V2rayServerItemAdapter;

/**
 * Makes the adapter of V2rayServerFragment's list.
 */
public final class Initializer implements Function0<Object> {
    public static final Initializer INSTANCE = new Initializer();

    @Override
    public Object invoke() {
        return new V2rayServerItemAdapter();
    }
}
