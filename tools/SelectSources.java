import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Source step of the Maven build, run by exec-maven-plugin before the compilers:
 *
 * <pre>java tools/SelectSources.java BASEDIR BUILD_DIR</pre>
 *
 * Copies src/main/java into BUILD_DIR/app-src, less the files that the README's section
 * "Left out of the build" names (one back-quoted path or glob a line, relative to src/main/java,
 * e.g. `io/cloudx/**`). That section is the one list of the files not yet in the build.
 */
public class SelectSources {
  static final String SECTION = "## Left out of the build";
  static final Pattern ENTRY = Pattern.compile("^\\s*[-*]\\s+`([^`]+)`");

  public static void main(String[] args) throws IOException {
    Path basedir = Paths.get(args[0]).toAbsolutePath();
    Path out = Paths.get(args[1]).toAbsolutePath().resolve("app-src");
    Path src = basedir.resolve("src/main/java");
    List<PathMatcher> leftOut = new ArrayList<>();
    boolean inSection = false;
    for (String line : Files.readAllLines(basedir.resolve("README.md"))) {
      if (line.startsWith("## ")) inSection = line.startsWith(SECTION);
      Matcher m = ENTRY.matcher(line);
      if (inSection && m.find()) {
        leftOut.add(FileSystems.getDefault().getPathMatcher("glob:" + m.group(1)));
      }
    }
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
      }
    }
    int copied = 0, skipped = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).toList()) {
        Path rel = src.relativize(p);
        if (leftOut.stream().anyMatch(g -> g.matches(rel))) {
          skipped++;
          continue;
        }
        Files.createDirectories(out.resolve(rel).getParent());
        Files.copy(p, out.resolve(rel));
        copied++;
      }
    }
    System.out.println("SelectSources: " + copied + " files into the build, " + skipped + " left out");
  }
}
