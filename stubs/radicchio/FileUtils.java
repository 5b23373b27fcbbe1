// Stand-in for the radicchio file-utility library, which no registry serves:
// only the members this project calls, written from their callers.
package radicchio;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FileUtils {

	public static List<String> getFileNames(String folder, List<String> endings) throws IOException {
		return list(folder, p -> Files.isRegularFile(p)
				&& endings.stream().anyMatch(p.getFileName().toString()::endsWith));
	}

	public static List<String> listDirectories(String folder) throws IOException {
		return list(folder, Files::isDirectory);
	}

	private static List<String> list(String folder, Predicate<Path> filter) throws IOException {
		try (Stream<Path> paths = Files.list(Paths.get(folder))) {
			return paths.filter(filter).map(Path::toString).sorted().collect(Collectors.toList());
		}
	}

	public static void createFolder(String path) {
		try {
			Files.createDirectories(Paths.get(path));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void createFile(String path) throws IOException {
		Files.createFile(Paths.get(path));
	}

	public static void checkFile(String path) throws FileNotFoundException {
		if (!Files.exists(Paths.get(path)))
			throw new FileNotFoundException(path);
	}

	public static void deleteFileOrFolder(String path) {
		if (!Files.exists(Paths.get(path)))
			return;
		try (Stream<Path> paths = Files.walk(Paths.get(path))) {
			for (Path p : paths.sorted(Comparator.reverseOrder()).collect(Collectors.toList()))
				Files.delete(p);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
