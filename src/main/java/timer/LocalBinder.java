package timer;

import android.os.Binder;

/**
 * The binder the timer services return; nothing binds to them.
 */
public final class LocalBinder extends Binder {
}
