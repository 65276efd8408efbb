package synovan;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;

/**
 * A {@link ShellCommand} installing an application file on the device: sends it,
 * follows the progress up to 100% and has the device check its CRC32.
 *
 */
public final class InstallCommand extends DeviceCommand {

	/**
	 * The action sending the file.
	 */
	private final InstallAction install;

	/**
	 * The action asking the progress.
	 */
	private final InstallProgressAction progress;

	/**
	 * The action asking the check.
	 */
	private final InstallCheckAction check;

	/**
	 * Instantiate the {@link InstallCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param install the action sending the file
	 * @param progress the action asking the progress
	 * @param check the action asking the check
	 */
	public InstallCommand(ShellBase shell, InstallAction install, InstallProgressAction progress, InstallCheckAction check) {
		// One argument, the path of the application file.
		super(shell, install, "install", "install <file>: install the application file on the device", 1, 1);
		this.install = install;
		this.progress = progress;
		this.check = check;
	}

	/**
	 * The application is named by the file name without its extension.
	 * @see DeviceCommand#run(String[])
	 */
	@Override
	protected int run(String[] arguments) {
		File file = new File(arguments[0]);
		// Directories and missing paths are refused before anything is sent.
		if (!file.isFile()) {
			this.shell.writer.println("install: no such file: " + arguments[0]);
			return -1;
		}
		// Only the last extension is removed: "demo.app.jar" becomes "demo.app", and "demo" stays
		// "demo".
		String name = file.getName().replaceFirst("\\.[^.]*$", "");
		// The checksum is computed before sending, from the whole file read into memory.
		CRC32 crc = new CRC32();
		try {
			crc.update(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			throw new ConsoleException(e.getMessage(), e);
		}
		print(this.install.perform(name, file));
		int percent;
		do {
			// Asks again until the first answer line reaches 100; each ask waits for its own
			// reply.
			percent = Integer.parseInt(this.progress.perform(name).get(0));
			this.shell.writer.println(name + ": " + percent + "%");
		} while (percent < 100);
		// getValue is unsigned, so the decimal text ranges from 0 to 4294967295.
		print(this.check.perform(name, String.valueOf(crc.getValue())));
		return 0;
	}
}
