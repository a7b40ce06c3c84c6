// Build step (run by maven-antrun-plugin before res.sh): what Gradle's Jetifier does. Google's jetifier-processor
// rewrites each AAR in the folder given whose classes, layouts or manifest still name the old support library
// (dagger-android 2.16, material-dialogs, picasso, glide, facebook, stripe, ...) to AndroidX, in place.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        File dir = new File(args[0]);
        File out = new File(dir.getParentFile(), "jetified");
        out.mkdirs();
        for (File aar : dir.listFiles((d, name) -> name.endsWith(".aar"))) {
            File to = new File(out, aar.getName());
            processor.transform2(Collections.singleton(new FileMapping(aar, to)), true, false);
            Files.move(to.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
