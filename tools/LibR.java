// Writes the R.java of each Android library whose code reads its own R class, with only the
// symbols of that library's R.txt, valued from the app's merged R.txt (as the Android Gradle
// plugin does). Usage: java tools/LibR.java appR.txt outDir (package R.txt)...
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Builds R.java sources for libraries from the app's merged R.txt. It first maps each merged line
 * by its resource type and name. Then, for each package and library R.txt pair, it keeps only the
 * symbols the merged file also has, taking the Java type and value from the app line. Fields are
 * grouped by package and then by resource type in TreeMaps, so the output is sorted and a package
 * given twice is merged. Last, it writes one R.java per package under outDir.
 */
public class LibR {
    public static void main(String[] args) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            // Each line reads "javaType resType name value". The limit of 4 keeps an array value
            // that contains spaces as one piece.
            String[] p = line.split(" ", 4);
            values.put(p[1] + " " + p[2], line);
        }
        // Several libraries may share a package: their symbols go into one R.
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        // Arguments after appR.txt and outDir come in package and R.txt pairs, and a trailing
        // unpaired argument is skipped.
        for (int i = 2; i + 1 < args.length; i += 2) {
            Map<String, Map<String, String>> classes = packages.computeIfAbsent(args[i], k -> new TreeMap<>());
            for (String line : Files.readAllLines(Path.of(args[i + 1]))) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String app = values.get(p[1] + " " + p[2]);
                if (app == null) continue;   // symbol absent from the merged resources: unused
                String[] a = app.split(" ", 4);
                // An app value "{ 0x7f010001,0x7f010002 }" has its braces stripped, is trimmed and
                // is wrapped again, giving "{ 0x7f010001,0x7f010002 }".
                String value = a[0].equals("int[]") ? "{ " + a[3].replaceAll("[{}]", "").trim() + " }" : a[3];
                // When libraries share a package and declare the same symbol, the second write
                // replaces the first with identical text, so each field appears once.
                classes.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2],
                        "    public static " + a[0] + " " + p[2] + " = " + value + ";\n");
            }
        }
        for (var entry : packages.entrySet()) {
            String pkg = entry.getKey();
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            entry.getValue().forEach((type, fields) -> {
                src.append("  public static final class ").append(type).append(" {\n");
                fields.values().forEach(src::append);
                src.append("  }\n");
            });
            src.append("}\n");
            // The package com.example.lib is written to outDir/com/example/lib/R.java.
            Path out = Path.of(args[1], pkg.replace('.', '/'), "R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }
}
