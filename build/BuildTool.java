// The build's own helper, run by Maven (exec-maven-plugin) before compiling:
//   stage  - copies the source files named in build/sources.txt into target/staged-src
//   unpack - copies each AAR's classes.jar and libs/*.jar entries into the class folder
//   aapt   - links the app's and the AARs' resources with Debian's aapt: every R.java,
//            and the resource package and merged manifest that Robolectric reads
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Each step reads the files the step before it wrote under target: unpack's resource folders and
 * manifest package names feed the aapt command, and aapt writes R.java files and the properties
 * file Robolectric reads.
 */
public class BuildTool {
    /**
     * args[0] is the project root. Main AARs are unpacked before test AARs, so an AAR present in
     * both goes into target/classes. The resource folders and package names of both sets go to one
     * aapt run.
     */
    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args[0]);
        Path target = root.resolve("target");
        stage(root, target);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        unpack(target.resolve("aars"), target.resolve("classes"), target.resolve("aar-res"), resDirs, packages);
        unpack(target.resolve("test-aars"), target.resolve("test-classes"), target.resolve("aar-res"), resDirs, packages);
        aapt(root, target, resDirs, packages);
    }

    /** build/sources.txt: one path under src/main/java a line; a folder brings in all below it; # starts a comment. */
    static void stage(Path root, Path target) throws IOException {
        Path src = root.resolve("src/main/java");
        Path out = target.resolve("staged-src");
        // Clearing the staging folder first means that a path removed from sources.txt does not
        // stay staged from an earlier build.
        deleteTree(out);
        for (String line : Files.readAllLines(root.resolve("build/sources.txt"))) {
            // Everything from the first # is cut, so a path containing # would be cut short as
            // well.
            String entry = line.replaceAll("#.*", "").trim();
            if (entry.isEmpty()) continue;
            Path from = src.resolve(entry);
            if (!Files.exists(from)) throw new FileNotFoundException("build/sources.txt names a missing path: " + entry);
            // Walking a single file yields just that file, and walking a folder yields everything
            // below it. A file named both on its own and through its folder is simply copied
            // again.
            try (Stream<Path> files = Files.walk(from)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Path to = out.resolve(src.relativize(f).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * AAR names without .aar, shared by both unpack calls, so that the first call to meet a name
     * handles it.
     */
    static final Set<String> seen = new HashSet<>();

    static void unpack(Path aars, Path classes, Path resOut, List<Path> resDirs, Set<String> packages) throws IOException {
        // A missing AAR folder adds nothing. The test set can be absent.
        if (!Files.isDirectory(aars)) return;
        Files.createDirectories(classes);
        List<Path> list;
        // Sorting fixes the order in which jars are copied, because a later jar overwrites a class
        // file with the same path.
        try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            if (!seen.add(name)) continue;   // a test AAR that is also in the main set
            // With the .done marker present, extraction is skipped, but the manifest and res reads
            // below still run. This way resDirs and packages are filled on every build.
            if (!Files.exists(resOut.resolve(name + ".done"))) try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Matches classes.jar and any .jar under libs/, including nested ones such as
                    // libs/a/b.jar.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        copyJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                        Path to = resOut.resolve(name).resolve(n);
                        Files.createDirectories(to.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            if (n.startsWith("res/values") && n.endsWith(".xml")) {
                                // Debian's aapt knows ids only in their long form,
                                String xml = new String(in.readAllBytes(), "UTF-8").replaceAll("<id name=", "<item type=\"id\" name=")
                                        // and the framework only to API 29: its newer attributes go
                                        .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                                // Files.writeString writes UTF-8, which matches how the text was
                                // read.
                                Files.writeString(to, xml);
                            } else {
                                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
            Path manifest = resOut.resolve(name).resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Only the first package="…" attribute is taken. A manifest without one adds no
                // package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
            Path res = resOut.resolve(name).resolve("res");
            // Only AARs that have a res folder become extra -S inputs for aapt.
            if (Files.isDirectory(res)) resDirs.add(res);
            // Needed when an AAR had neither res nor a manifest, since then nothing above created
            // resOut.
            Files.createDirectories(resOut);
            Files.writeString(resOut.resolve(name + ".done"), "");   // unpacked once per clean build
        }
    }

    static void copyJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Jar manifests and module-info classes would collide with each other in the one
            // shared class folder, so they are skipped.
            if (e.isDirectory() || n.startsWith("META-INF/MANIFEST") || n.endsWith("module-info.class")) continue;
            Path to = classes.resolve(n);
            Files.createDirectories(to.getParent());
            // ZipInputStream ends its stream at the end of the current entry, so this copies only
            // that entry's bytes.
            Files.copy(jar, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void aapt(Path root, Path target, List<Path> resDirs, Set<String> packages) throws Exception {
        Path rOut = target.resolve("generated-sources/r");
        // Clearing this folder stops R.java files for packages that are no longer linked from
        // lingering.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // Tests also host screens in androidx.activity.ComponentActivity, as Compose's ui-test-manifest
        // declares it for test builds.
        Path testManifest = target.resolve("test-manifest/AndroidManifest.xml");
        Files.createDirectories(testManifest.getParent());
        // If the manifest has no literal </application>, the text is written unchanged and no
        // activity is added.
        Files.writeString(testManifest, Files.readString(root.resolve("src/main/AndroidManifest.xml")).replace("</application>",
                "    <activity android:name=\"androidx.activity.ComponentActivity\" android:exported=\"true\" />\n    </application>"));
        Path apk = target.resolve("resources.ap_");
        // -m creates package folders under -J. --auto-add-overlay lets the later -S folders add
        // resources the app does not define. The app's res is listed as the first -S.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-J", rOut.toString(), "-M", testManifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString(),
                "-S", root.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // The app's own package is already named as the custom package below, so it is not asked
        // for a second time.
        packages.remove("com.quarero");
        // The TreeSet makes the list sorted and free of duplicates. For example, androidx.core and
        // androidx.activity join as "androidx.activity:androidx.core".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Any non-zero exit stops the build, after aapt's own output has been shown through
        // inheritIO.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The paths are made absolute so they still resolve when tests run from a different
        // working folder.
        Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + testManifest.toAbsolutePath() + "\n"
                + "android_custom_package=com.quarero\n");
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse lexical order puts each path's descendants before it, so files are deleted
            // before their folders.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
