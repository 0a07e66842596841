package start;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start's first step: the manifest's application and launcher activity must be in the build.
 * While one is still on build/excluded.txt, this says which and why (AppStart itself waits in the
 * pom's testExcludes until then).
 */
public class AppStartCheck {
    @Test
    public void reportWhichStartClassIsMissing() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        String pkg = find(manifest, "package=\"([^\"]+)\"");
        List<String> names = new ArrayList<>();
        names.add(qualify(pkg, find(manifest, "<application[^>]*android:name=\"([^\"]+)\"")));
        names.add(qualify(pkg, find(manifest, "<activity android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*<action android:name=\"android.intent.action.MAIN\"")));
        List<String> excluded = Files.readAllLines(Paths.get("build/excluded.txt"), StandardCharsets.UTF_8);
        for (String name : names) {
            String source = name.replace('.', '/');
            String why = null;
            for (String line : excluded) {
                if (line.startsWith(source + ".java") || line.startsWith(source + ".kt")) {
                    why = line;
                }
            }
            if (why != null) {
                System.out.println("[start] missing class: " + name + " (build/excluded.txt: " + why + ")");
            } else {
                System.out.println("[start] in the build: " + name);
            }
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : "";
    }

    private static String qualify(String pkg, String name) {
        return name.startsWith(".") ? pkg + name : name;
    }
}
