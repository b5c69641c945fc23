import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Run as a single-file program (java tools/SelectSources.java ...) from Maven's initialize phase.
 * Copies the source files that sources.txt puts in the build into OUT (kotlinc and javac compile OUT only).
 * sources.txt: one glob a line, relative to src/main/java; "+ glob" = in the build, "- glob" = stays out
 * (a "-" line wins); "#" starts a comment. Every file under the stubs folder is in the build.
 * args: SOURCES_TXT SRC_ROOT STUBS_DIR OUT
 *   or: SOURCES_TXT SRC_ROOT STUBS_DIR --list   prints every file that is to be built (no "-" line keeps it out),
 *       for tools/compile-report
 */
public class SelectSources {
  public static void main(String[] a) throws IOException {
    List<PathMatcher> in = new ArrayList<>(), out = new ArrayList<>();
    for (String line : Files.readAllLines(Paths.get(a[0]))) {
      line = line.replaceAll("#.*", "").trim();
      if (line.length() < 3) continue;
      PathMatcher m = FileSystems.getDefault().getPathMatcher("glob:" + line.substring(1).trim());
      (line.charAt(0) == '+' ? in : out).add(m);
    }
    Path src = Paths.get(a[1]), stubs = Paths.get(a[2]);
    if (a[3].equals("--list")) {
      for (Path root : List.of(src, stubs)) {
        if (!Files.isDirectory(root)) continue;
        try (Stream<Path> s = Files.walk(root)) {
          s.filter(Files::isRegularFile).filter(f -> root == stubs || out.stream().noneMatch(m -> m.matches(root.relativize(f))))
              .map(Path::toString).filter(f -> f.endsWith(".java") || f.endsWith(".kt")).sorted().forEach(System.out::println);
        }
      }
      return;
    }
    Path dest = Paths.get(a[3]);
    int n = copy(src, dest, p -> in.stream().anyMatch(m -> m.matches(p)) && out.stream().noneMatch(m -> m.matches(p)));
    int s = Files.isDirectory(stubs) ? copy(stubs, dest, p -> true) : 0;
    System.out.println("SelectSources: " + n + " files of src/main/java and " + s + " of stubs/ in the build");
  }

  static int copy(Path root, Path dest, java.util.function.Predicate<Path> pick) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(root)) {
      files = s.filter(Files::isRegularFile).map(root::relativize).filter(pick).collect(Collectors.toList());
    }
    for (Path rel : files) {
      Path to = dest.resolve(rel.toString());
      Files.createDirectories(to.getParent());
      Files.copy(root.resolve(rel), to, StandardCopyOption.REPLACE_EXISTING);
    }
    return files.size();
  }
}
