package com.bumptech.glide;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * The last connection status the screen saw, and the coroutine helpers the services use (not
 * Glide's).
 */
public final class f_2 {
    public static int b_2;

    /**
     * Whether the last status seen was connected.
     */
    public static boolean u() {
        return b_2 == 1;
    }

    public static void i(Job job) {
        job.cancel(null);
    }

    public static CompletableJob b() {
        return SupervisorKt.SupervisorJob(null);
    }

    /**
     * launch: bit 0 of mask leaves the context at its default, bit 1 the start.
     */
    public static Job w(CoroutineScope scope, CoroutineContext context, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start], block);
    }
}
