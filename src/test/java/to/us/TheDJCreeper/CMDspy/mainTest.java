package to.us.TheDJCreeper.CMDspy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.Test;

public class mainTest {
	static ByteArrayOutputStream out = new ByteArrayOutputStream();
	static Server server;

	@BeforeClass
	public static void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		server = new Server();
		while (!out.toString().contains("version!")) {
			Thread.sleep(50);
		}
	}

	static String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString();
	}

	@Test
	public void help() {
		assertTrue(type("join ann", "ann: /commandspy").contains("ann < /commandspy sudo <player> <message/command>"));
		assertTrue(type("commandspy").contains("/commandspy <on/off> - Toggles command spy."));
	}

	@Test
	public void spy() {
		String shown = type("join spy op", "join bob", "spy: /commandspy on", "bob: /commandspy on", "bob: /list", "spy: /me", "commandspy on", "spy: /commandspy off", "bob: /help");
		assertTrue(shown.contains("cmdspy.toggle permission.\nspy < [CommandSpy] bob executed /list"));
		assertTrue(shown.contains("must be executed by a player."));
		assertFalse(shown.matches("(?s).*(spy executed|/help).*"));
	}

	@Test
	public void sudo() {
		String shown = type("join cat op", "join dan", "cat: /commandspy on", "commandspy sudo dan a b", "commandspy sudo dan /list", "commandspy sudo dan", "commandspy sudo eve hi", "dan: /commandspy sudo cat hi");
		assertTrue(shown.contains("<dan> a b\n[CommandSpy] Ran a b as dan\ncat < [CommandSpy] dan executed /list"));
		assertTrue(shown.contains("sudo <player> <message/command>\n[CommandSpy] eve is not online."));
		assertTrue(shown.contains("dan < [CommandSpy] You do not have the cmdspy.sudo"));
	}
}
