// Rewrites the kotlin-android-extensions compiler plugin jar (built for kotlin-compiler-embeddable,
// with IntelliJ classes relocated) so that the plain kotlin-compiler that kotlin-maven-plugin runs
// can load it: org/jetbrains/kotlin/com/intellij/... becomes com/intellij/...
// Usage: java -cp asm.jar:asm-commons.jar tools/Unshade.java in.jar out.jar
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Copies a jar entry by entry, passing every .class file through an ASM ClassRemapper that moves
 * names from the relocated IntelliJ prefix to the plain one. All other entries are copied byte for
 * byte.
 */
public class Unshade {
    static final String FROM = "org/jetbrains/kotlin/com/intellij/", TO = "com/intellij/";

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Only names beginning with the full prefix change. For example,
                // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                // com/intellij/psi/PsiElement.
                return name.startsWith(FROM) ? TO + name.substring(FROM.length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0 carry frames and max stack values over from the input instead of
                    // recomputing them. This is enough because only names change, and it avoids
                    // loading the referenced classes.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // A new entry with only the name is used, so the old size and CRC, which are wrong
                // for the rewritten bytes, are not reused.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
