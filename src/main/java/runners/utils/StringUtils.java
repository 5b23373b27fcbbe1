/*
 * Builds multi-line text blocks for logs and the console: a message framed by rows of stars, a
 * star-bordered box, an 80-column banner, and a tree-style dump of an object's instance fields.
 * Each method returns the text instead of printing it. The field dump shortens collections whose
 * first element is a String to file names and lists each distinct directory prefix once at the end
 * under a short label.
 */
package runners.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class StringUtils {
	/**
	 * Banner width in characters; printBanner centres the message within it.
	 */
	static int CONSOLE_WIDTH = 80; 

	/**
	 * Puts numberOfStars lines of " ***" above and below one tab-indented message line; zero gives
	 * only the message after two blank lines.
	 */
	public static String buildLogMessage(int numberOfStars, String message) {
		StringBuilder sb = new StringBuilder("\n\n");
		for (int i = 0; i < numberOfStars; i++) {
			sb.append(" ***\n");
		}
		sb.append(" ***\t").append(message).append("\n");
		for (int i = 0; i < numberOfStars; i++) {
			sb.append(" ***\n");
		}
		return sb.toString();
	}

	public static String buildBoxedLogMessage(String message, int padding) {
		int messageLength = message.length();
		// For a 10-character message with padding 1 this gives 16, matching the message line built
		// below: 1 + (padding+1) + message + (padding+1) + 1.
		int totalWidth = messageLength + padding * 2 + 4; // Dimension totale de la boîte

		// Construction de la bordure
		StringBuilder sb = new StringBuilder("\n\n ");
		for (int i = 0; i < totalWidth; i++) {
			sb.append("*");
		}
		sb.append("\n ");
		for (int i = 0; i < padding; i++) {
			sb.append("*");
			for (int j = 0; j < totalWidth - 2; j++) {
				sb.append(" ");
			}
			sb.append("*\n ");
		}
		sb.append("*");
		// The <= yields padding plus one spaces on each side, so the message line is exactly
		// totalWidth wide.
		for (int i = 0; i <= padding; i++) {
			sb.append(" ");
		}
		sb.append(message);
		for (int i = 0; i <= padding; i++) {
			sb.append(" ");
		}
		sb.append("*\n ");
		for (int i = 0; i < padding; i++) {
			sb.append("*");
			for (int j = 0; j < totalWidth - 2; j++) {
				sb.append(" ");
			}
			sb.append("*\n ");
		}
		for (int i = 0; i < totalWidth; i++) {
			sb.append("*");
		}
		sb.append("\n");
		return sb.toString();
	}

	public static String printBanner(String message, int skip) {
		StringBuilder b = new StringBuilder();
		// For a 20-character message, paddingLength is 30 and each side gets 29 spaces, giving
		// 1+29+20+29+1 = 80; odd lengths add one space to reach the same width, and Math.max keeps
		// the padding at zero from 78 characters up.
		int paddingLength = (CONSOLE_WIDTH - message.length()) / 2;
		String padding = " ".repeat(Math.max(paddingLength -1, 0));

		b.append("*".repeat(CONSOLE_WIDTH));
		// skip inserts extra empty lines between each star row and the message; with zero the
		// message sits directly between them, and no newline follows the final row.
		b.append("\n".repeat(skip));
		b.append("\n" + "*" + padding + message + padding +
				(message.length() % 2 != 0 ? " " : "") + "*" + "\n");

		b.append("\n".repeat(skip));
		b.append("*".repeat(CONSOLE_WIDTH));
		return b.toString();
	}

	public static String print(Object o) {
		StringBuilder sb = new StringBuilder("\n\n" + o.getClass().getSimpleName() + "\n");
		Map<String, String> prefixMap = new LinkedHashMap<>();  // Pour stocker les préfixes de chemins comme clé et un repère abrégé comme valeur
		Field[] fields = o.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			// getDeclaredFields covers only the object's own class, so inherited fields are not
			// shown.
			if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
				try {
					field.setAccessible(true);  // Autorise l'accès aux champs privés
					// Fields named log in any letter case and all boolean fields are left out.
					if ("log".equalsIgnoreCase(field.getName()) ||
							field.getType().equals(boolean.class) || 
							field.getType().equals(Boolean.class)) {
						continue;  // Ignore ce champ
					}
					Object value = field.get(o);

					// Gestion des objets Optional
					if (value instanceof Optional<?>) {
						Optional<?> optional = (Optional<?>) value;
						// An empty Optional prints as the text Optional.empty; a present one
						// prints its content.
						value = optional.isPresent() ? optional.get() : "Optional.empty";
					}
					// Préparation du préfixe de ligne
					String prefix = i < fields.length - 2 ? "\u251c\u2500 " : "\u2514\u2500 ";

					// Vérification spécifique pour les Collection<String>
					if (value instanceof Collection<?> && !((Collection<?>) value).isEmpty() &&
							((Collection<?>) value).iterator().next() instanceof String) {
						// Each path prints as its file name plus the label of its directory;
						// a/b/x.txt and a/b/y.txt both map to prefix a/b/ and share label path_1.
						Collection<?> paths = (Collection<?>) value;
						StringBuilder pathsBuilder = new StringBuilder();
						for (Object pathObj : paths) {
							String path = (String) pathObj;
							String filename = Paths.get(path).getFileName().toString();
							String prefixPath = path.replace(filename, ""); // Supprimer le nom de fichier pour trouver le préfixe
							// computeIfAbsent numbers new prefixes in first-seen order, and the
							// map is shared across all collection fields of the object.
							String prefixName = prefixMap.computeIfAbsent(prefixPath, k -> "path_" + (prefixMap.size() + 1));
							pathsBuilder.append(filename).append("  (").append(prefixName).append("), ");
						}
						if (pathsBuilder.length() > 0) {
							// Drops the trailing comma and space after the last path.
							pathsBuilder.delete(pathsBuilder.length() - 2, pathsBuilder.length());
						}
						sb.append(prefix).append(field.getName()).append(": ").append(pathsBuilder).append("\n");
					} else if (value != null) {
						// Null fields produce no line at all.
						sb.append(prefix).append(field.getName()).append(": ").append(value).append("\n");
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}

		// Ajouter les chemins et leurs repères à la fin
		if (!prefixMap.isEmpty()) {
			sb.append("\u2514\u2500 Prefixes:\n");
			prefixMap.forEach((prefix, name) -> {
				sb.append("   \u251c\u2500 ").append(name).append(": ").append(prefix).append("\n");
			});
			// The last branch marker in the text is the last prefix line, turned into an end
			// marker so the list closes like a tree.
			int lastPrefixIndex = sb.lastIndexOf("\u251c\u2500 ");
			if (lastPrefixIndex != -1) {
				sb.replace(lastPrefixIndex, lastPrefixIndex + 3, "\u2514\u2500 ");
			}
		}

		return sb.toString();
	}
}
