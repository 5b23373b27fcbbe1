/*
 * Writes any Serializable object to a path with standard Java object serialization and reads it
 * back, each call opening and closing its own streams.
 */
package runners.jmh.serializers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class JMH_GenericObjectSerializer {

	public static void serialize(Serializable obj, String filepath) throws FileNotFoundException, IOException {
		// The false flag truncates an existing file, so each call replaces earlier content rather
		// than appending.
		try (FileOutputStream fos = new FileOutputStream(filepath, false); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(obj);
		}
	}

	public static Object deserialize(String filepath) throws FileNotFoundException, IOException, ClassNotFoundException {
		try (FileInputStream fis = new FileInputStream(filepath); ObjectInputStream ois = new ObjectInputStream(fis)) {
			// Returns the first object in the stream uncast; callers cast it to the type they
			// stored.
			return ois.readObject();
		}
	}
}
