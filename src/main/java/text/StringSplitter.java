package text;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Splitting as Kotlin's split(delimiters): every part, empty ones too.
 */
public final class StringSplitter {
    public static List<String> splitByChars(CharSequence value, char[] delimiters) {
        return StringsKt.split(value, delimiters, false, 0);
    }

    public static List<String> splitByStrings(CharSequence value, String[] delimiters) {
        return StringsKt.split(value, delimiters, false, 0);
    }
}
