package u3;

import org.quarotia.free.superconnect.database.SuperDatabase;

// TODO(issue 6): skeleton
public final class SuperDatabaseProvider {
    public static SuperDatabase instance;
}
