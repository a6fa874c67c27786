import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Jetifier (com.android.tools.build.jetifier:jetifier-processor, on Maven Central) for AARs
 * built against the old support library: rewrites android.support.* to androidx.* in
 * classes.jar, res XML and the manifest, as Gradle's android.enableJetifier=true does.
 * Usage: java -cp JETIFIER_CLASSPATH Jetify.java in1.aar out1.aar [in2.aar out2.aar ...]
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor p = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                /* reversedMode */ false, /* rewritingSupportLib */ false,
                /* useFallbackIfTypeIsMissing */ true, /* allowAmbiguousPackages */ false,
                /* stripSignatures */ true, /* dataBindingVersion */ null);
        p.transform2(files, /* copyUnmodifiedLibsAlso */ true, /* skipLibsWithAndroidXReferences */ false);
    }
}
