package messages;

import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.Task;
import org.apache.tools.ant.TaskContainer;

/**
 * The tasks an Ant task performs, instead of failing the build, when a fatal message is
 * reported.
 */
public final class ErrorTaskContainer implements TaskContainer {

	/**
	 * The nested tasks.
	 */
	private final List<Task> tasks = new ArrayList<Task>();

	/**
	 * @see TaskContainer#addTask(Task)
	 */
	@Override
	public void addTask(Task task) {
		// Tasks are kept and later performed in the order they were added.
		this.tasks.add(task);
	}

	/**
	 * Prints the messages of the console and, if one was fatal, performs the nested tasks.
	 */
	public void outputError(MessageConsole console) {
		// flush prints and empties the console even when no message was fatal; the tasks run only
		// when one was.
		if (console.flush()) {
			for (Task task : this.tasks) {
				task.perform();
			}
		}
	}
}
