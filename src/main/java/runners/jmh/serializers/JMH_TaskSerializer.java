/*
 * Stores one task configuration at a fixed path and reads it back through the generic serializer,
 * so each save replaces the previous one.
 */
package runners.jmh.serializers;

import api.definition.ITask;

import java.io.FileNotFoundException;
import java.io.IOException;

public class JMH_TaskSerializer extends JMH_GenericObjectSerializer {
	public static void serialize(ITask task) throws FileNotFoundException, IOException {
		JMH_GenericObjectSerializer.serialize(task, "./jmh-task-configuration/singleTaskConfig");
	}

	public static ITask deserialize() throws FileNotFoundException, ClassNotFoundException, IOException {
		// Casts the stored object to ITask; any other type at that path fails here with
		// ClassCastException.
		return (ITask) JMH_GenericObjectSerializer.deserialize("./jmh-task-configuration/singleTaskConfig");
	}
}
