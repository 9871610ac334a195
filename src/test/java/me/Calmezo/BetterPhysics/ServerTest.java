/*
 * Gives each test a fresh temporary server folder and captures System.out while the plug-in runs.
 * writeConfig has to come before start, because start builds the server and so enables the
 * plug-in. run needs start first, and returns only what was printed since the previous start or
 * run.
 */
package me.Calmezo.BetterPhysics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// Starts the stand-in server of stubs/ on target/classes in a temporary folder, as the start command does with the jar,
// and gives back what it prints.
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	protected File config() {
		return new File(folder.getRoot(), "plugins/BetterPhysics/config.yml");
	}

	protected void writeConfig(String yaml) throws Exception {
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	protected String readConfig() throws Exception {
		return new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
	}

	protected String start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(new File("target/classes"), folder.getRoot());
		return run();
	}

	protected String run(String... lines) throws Exception {
		for(String line : lines) server.run(line);
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	@After
	public void restoreOut() {
		// Runs after each test, passed or failed, so System.out is not left pointing at this
		// test's buffer.
		System.setOut(stdout);
	}
}
