/*
 * Runs the plugin from plugin.yml inside the stub Server and checks what it prints. start launches
 * a local update server that answers 1.1, points Java's HTTP proxy at it and captures System.out,
 * all before building the Server, which enables the plugin. Every test types into that one shared
 * Server, so players who joined in one test stay online for the later ones.
 */
package to.us.TheDJCreeper.CMDspy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.Test;

import updates.UpdateServer;

public class mainTest {
	static ByteArrayOutputStream out = new ByteArrayOutputStream();
	static Server server;

	@BeforeClass
	public static void start() throws Exception {
		UpdateServer.main(new String[] {"18080", "1.1"});
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "18080");
		System.setOut(new PrintStream(out, true));
		server = new Server();
		// Waits at most 100 × 50 ms, about five seconds, and stops early once the update notice is
		// printed; setup goes on either way.
		for (int i = 0; i < 100 && !out.toString().contains("Update found!"); i++) {
			Thread.sleep(50);
		}
	}

	static String type(String... lines) {
		// Clearing the buffer first makes the return value hold only the output of these lines.
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString();
	}

	@Test
	public void help() {
		assertTrue(type("join ann", "ann: /commandspy").contains("ann < /commandspy sudo"));
		assertTrue(type("commandspy").contains("<on/off> - Toggles"));
	}

	@Test
	public void spy() {
		String shown = type("join spy op", "join bob", "spy: /commandspy on", "spy: /commandspy on", "bob: /commandspy on", "spy: /me", "commandspy on", "spy: /commandspy off", "bob: /help");
		assertTrue(shown.contains("spy < [CommandSpy] bob executed /commandspy on\nbob < [CommandSpy] You do not"));
		assertTrue(shown.contains("by a player."));
		assertFalse(shown.matches("(?s).*(spy executed|/help).*"));
	}

	@Test
	public void sudo() {
		String shown = type("join dan", "commandspy sudo dan a b", "commandspy sudo dan /commandspy", "commandspy sudo dan", "commandspy sudo eve hi", "dan: /commandspy sudo dan hi");
		assertTrue(shown.contains("<dan> a b\n[CommandSpy] Ran a b as dan\ndan < [CommandSpy] Commands:"));
		assertTrue(shown.contains("command>\n[CommandSpy] eve is not online."));
		assertTrue(shown.contains("dan < [CommandSpy] You do not"));
	}

	@Test
	public void join() {
		// Uses equals rather than contains: only the op gets the update notice, and joining prints
		// nothing else.
		assertTrue(type("join op op", "join guest").equals("op < [CommandSpy] Update found! Download @ downloads.example\n"));
	}
}
