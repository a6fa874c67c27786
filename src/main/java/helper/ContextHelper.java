package helper;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import analytics.EventTracker;
import util.TrafficReporter;

/**
 * The app's language wrapper for contexts, and the reporters the services and the screen use.
 */
public final class ContextHelper {
    /**
     * A context whose resources use the given language; the context itself when none is chosen.
     */
    public static Context applyLocale(Context context, Locale locale) {
        if (locale == null) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static TrafficReporter getTrafficReporter(Context context) {
        return new TrafficReporter(context);
    }

    public static EventTracker eventLogger(Context context) {
        return EventTracker.getInstance(context);
    }
}
