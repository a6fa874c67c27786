package text;

import kotlin.text.StringsKt;

/**
 * String comparison as Kotlin's equals(other, ignoreCase); two nulls are equal.
 */
public final class StringUtil {
    public static boolean equals(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }
}
