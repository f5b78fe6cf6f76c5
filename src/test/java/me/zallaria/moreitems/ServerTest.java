package me.zallaria.moreitems;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.standin.Console;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a temporary folder through its console, as `mvn exec:java` does,
 * with the op player Steve; tests type console lines and read what they printed.
 */
abstract class ServerTest {
    @TempDir
    Path dir;
    Console console;
    String startLog;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() {
        int from = out.size();
        console = new Console(dir.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
        startLog = printedSince(from);
        run("join Steve", "op");
    }

    @AfterEach
    void stop() {
        if (!console.isStopped()) {
            console.run("stop");
        }
    }

    /** Stops the server (the plugin is disabled) and starts a new one on the same folder. */
    void restart() {
        console.run("stop");
        start();
    }

    /** Runs the console lines and returns what they printed. */
    String run(String... lines) {
        int from = out.size();
        for (String line : lines) {
            console.run(line);
        }
        return printedSince(from);
    }

    private String printedSince(int from) {
        byte[] bytes = out.toByteArray();
        return new String(bytes, from, bytes.length - from, StandardCharsets.UTF_8);
    }

    /** The printed lines of one inventory slot of the current player ("slot 3", "helmet"). */
    String slot(String label) {
        Matcher matcher = Pattern.compile("(?m)^  " + label + "[ :].*(\\n {4}.*)*").matcher(run("inv"));
        return matcher.find() ? matcher.group() : "";
    }

    /** A file in the plugin's data folder. */
    Path file(String name) {
        return dir.resolve("plugins/MoreItems/" + name);
    }

    String read(String name) throws IOException {
        return Files.readString(file(name));
    }

    /** Changes config.yml on disk. */
    void config(String from, String to) throws IOException {
        Files.writeString(file("config.yml"), read("config.yml").replace(from, to));
    }

    static void assertHas(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text.contains(part), () -> "expected \"" + part + "\" in:\n" + text);
        }
    }

    static void assertLacks(String text, String... parts) {
        for (String part : parts) {
            assertFalse(text.contains(part), () -> "did not expect \"" + part + "\" in:\n" + text);
        }
    }

    static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** Each command is followed by the reply it must print. */
    void assertReplies(String... commandsAndReplies) {
        for (int i = 0; i < commandsAndReplies.length; i += 2) {
            assertHas(run(commandsAndReplies[i]), commandsAndReplies[i + 1]);
        }
    }
}
