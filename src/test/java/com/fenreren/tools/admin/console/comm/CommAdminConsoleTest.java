/*
 * End-to-end checks of CommAdminConsoleBatch, each run in a separate JVM with the test class path;
 * its standard input gets a script, and its merged output and exit code are compared with exact
 * text. One device process, started from stubs/DeviceStandIn.java before all tests and killed
 * after them, serves most tests over a socket URL. Other tests open their own ServerSocket, either
 * to see the raw requests, to send no answer, or to wait for the console to connect. The device
 * keeps its applications between tests, so each test installs under its own names and matches
 * shared listings loosely.
 */
package com.fenreren.tools.admin.console.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the console as a user does, in its own process, against the device stand-in.
 */
class CommAdminConsoleTest {

    /**
     * Connection class name followed by the socket scheme. Appending host:port makes the console
     * connect out; appending a bare port makes it wait for the device to connect in, as the
     * callback test shows.
     */
    static final String SOCKET = "com.fenreren.io.socket.SocketConnection:socket:";

    /**
     * Shared by every test, so applications installed by one test are still present in the next.
     */
    static Process device;

    static String url;

    @TempDir
    static Path dir;

    record Run(int code, String out) {
    }

    /**
     * Lets the system pick an unused port, then frees it when the socket closes so that a child
     * process can bind it.
     */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Runs the java binary from the current java.home. Stderr is merged into stdout, so error
     * messages show up in the captured output.
     */
    static Process java(String... args) throws IOException {
        String[] command = new String[args.length + 1];
        command[0] = System.getProperty("java.home") + "/bin/java";
        System.arraycopy(args, 0, command, 1, args.length);
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    static BufferedReader output(Process process) {
        return new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    /**
     * Reads on a pool thread so that a silent process fails the test with a TimeoutException after
     * 60 s instead of blocking it. An IOException gives null.
     */
    static String nextLine(BufferedReader reader) throws Exception {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return reader.readLine();
            } catch (IOException e) {
                return null;
            }
        }).get(60, TimeUnit.SECONDS);
    }

    @BeforeAll
    static void startDevice() throws Exception {
        int port = freePort();
        // Java runs the single source file directly. The arguments are the port and the device
        // name, which connect and status then report.
        device = java("stubs/DeviceStandIn.java", String.valueOf(port), "testdevice");
        // Waiting for this line makes sure the device is bound before any console tries the port.
        assertEquals("DeviceStandIn listening on " + port, nextLine(output(device)));
        url = SOCKET + "localhost:" + port;
    }

    @AfterAll
    static void stopDevice() {
        device.destroyForcibly();
    }

    /** Starts the console, types the input, then waits at most 30 s for its end. */
    static Run console(String input, String... args) throws Exception {
        // Builds the argument list in this order: -cp, the class path, then the main class and its
        // options.
        String[] command = new String[args.length + 2];
        command[0] = "-cp";
        command[1] = System.getProperty("java.class.path");
        System.arraycopy(args, 0, command, 2, args.length);
        Process process = java(command);
        // Closing stdin after the script gives the console the end of its input.
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        boolean ended = process.waitFor(30, TimeUnit.SECONDS);
        // A console that hangs is killed before the assertion, so it does not outlive the test.
        if (!ended) {
            process.destroyForcibly();
        }
        assertTrue(ended, "the console ends");
        // The output is read only after the process has ended.
        return new Run(process.exitValue(), new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static String type(String input) throws Exception {
        // Appends exit so that the console ends by itself, and gives each request 5000 ms. A
        // nonzero exit code fails the calling test.
        Run run = console(input + "\nexit\n", CommAdminConsoleBatch.class.getName(), "-url", url, "-timeout", "5000");
        assertEquals(0, run.code());
        return run.out();
    }

    static String app(String name, String content) throws IOException {
        // The file name without .jar becomes the application name, and the text sets the size the
        // device reports; for example, "tick tock" is 9 bytes.
        return Files.writeString(dir.resolve(name + ".jar"), content).toString();
    }

    @Test
    void startsWithWelcomeAndExits() throws Exception {
        // With an empty script, the output is the banner and then the $ prompt printed before exit
        // is read.
        assertTrue(type("").startsWith("*** Admin console ready ***\n$\n"));
    }

    @Test
    void badArgumentsPrintTheirMessageAndUsage() throws Exception {
        // Each case exits with 1: help, an unknown option, an option without its value, and a URL
        // whose port has nothing listening.
        String main = CommAdminConsoleBatch.class.getName();
        Run help = console("", main, "-help");
        assertEquals(1, help.code());
        assertTrue(help.out().startsWith("Comm Admin Console - 1.0 - (c)"));
        Run unknown = console("", main, "-foo", "x");
        assertEquals(1, unknown.code());
        // An unknown option prints the error, with its code, before the usage text.
        assertTrue(unknown.out().startsWith("ERROR: [M0] - Unknown option (-foo).\nComm Admin Console"));
        Run incomplete = console("", main, "-url");
        assertEquals(1, incomplete.code());
        assertTrue(incomplete.out().startsWith("Comm Admin Console"));
        // The port comes from freePort, so nothing listens on it and opening the connection is
        // refused.
        Run refused = console("exit\n", main, "-url", SOCKET + "localhost:" + freePort());
        assertEquals(1, refused.code());
        assertTrue(refused.out().startsWith("ERROR: [M1] - Cannot open the connection ("));
    }

    @Test
    void shellCommands() throws Exception {
        // Covers the command list, help on one command, man, welcome, an unknown command both
        // alone and as the argument to help, and help with too many arguments, which prints its
        // usage.
        String out = type("help\nhelp install\nman store\nwelcome\nfoo\nhelp foo\nhelp a b");
        // The list is checked only up to install, so commands after it can change without breaking
        // this test.
        assertTrue(out.contains("*** List of available commands ***\nconnect\nexit\nhelp\ninfo\ninstall\n"));
        assertTrue(out.contains("$\ninstall <file>: install the application file on the device\n"));
        assertTrue(out.contains("$\nstore [url [user [password]]]: set the store of the device\n"));
        assertTrue(out.contains("$\n*** Admin console ready ***\n$\nNo such command: foo\n$\nhelp: No such command: foo\n$\nUsage: help [command]\n"));
    }

    @Test
    void connect() throws Exception {
        // testdevice is the name given to the device in startDevice.
        assertTrue(type("connect").contains("$\nconnected to testdevice\n"));
    }

    @Test
    void install() throws Exception {
        // Installs a 9-byte file, then a file that does not exist, then runs install with no file
        // argument, which prints the usage.
        String out = type("install " + app("clock", "tick tock") + "\ninstall " + dir.resolve("none.jar") + "\ninstall\ninfo clock");
        // A single install command prints the received, progress and installed lines.
        assertTrue(out.contains("$\nclock received (9 bytes)\nclock: 100%\nclock installed\n"));
        assertTrue(out.contains("$\ninstall: no such file: " + dir.resolve("none.jar") + "\n$\ninstall <file>: "));
        // info reports the number of bytes the device received.
        assertTrue(out.contains("$\nname clock\nsize 9\nstate installed\n"));
    }

    @Test
    void uninstall() throws Exception {
        String out = type("install " + app("trash", "x") + "\nuninstall trash\nuninstall trash");
        // Errors are prefixed with the command name. The second uninstall finds nothing left to
        // remove.
        assertTrue(out.contains("$\ntrash uninstalled\n$\nuninstall: no such application trash\n"));
    }

    @Test
    void startAndStop() throws Exception {
        String out = type("install " + app("radio", "fm") + "\nstart radio\nstop radio\nstart ghost\nstop");
        // stop with no application prints the usage, because it takes exactly one argument.
        assertTrue(out.contains("$\nradio started\n$\nradio stopped\n$\nstart: no such application ghost\n$\nstop <application>: "));
    }

    @Test
    void list() throws Exception {
        String out = type("install " + app("alpha", "a") + "\ninstall " + app("beta", "b") + "\nstart beta\nlist");
        // Applications from other tests may appear, so the pattern allows any name-state lines
        // around these two. The device lists names sorted, so alpha comes before beta.
        assertTrue(out.matches("(?s).*\\$\n(\\w+ \\w+\n)*alpha installed\n(\\w+ \\w+\n)*beta started\n.*"), out);
    }

    @Test
    void info() throws Exception {
        assertTrue(type("info nothing").contains("$\ninfo: no such application nothing\n"));
    }

    @Test
    void properties() throws Exception {
        String out = type("install " + app("lamp", "l") + "\nproperties lamp b=2 a=1\nproperties lamp a=3");
        // Properties merge and are listed sorted by key: the second call replaces a and keeps b.
        assertTrue(out.contains("$\na=1\nb=2\n$\na=3\nb=2\n"));
    }

    @Test
    void security() throws Exception {
        String out = type("install " + app("safe", "s") + "\nsecurity safe net\nsecurity safe file");
        // Permissions accumulate across calls and are listed sorted.
        assertTrue(out.contains("$\nnet\n$\nfile\nnet\n"));
    }

    @Test
    void status() throws Exception {
        // The counts depend on which tests ran earlier, so only the shape of each line is matched.
        assertTrue(type("status").matches("(?s).*\\$\ndevice testdevice\napplications \\d+\nstarted \\d+\nstore \\S+\n.*"));
    }

    @Test
    void store() throws Exception {
        // With no options set, store without a URL fails before anything reaches the device. With
        // a URL and a user, the device echoes both.
        assertTrue(type("store\nstore http://s1 ann").contains("$\nstore: no store URL\n$\nstore http://s1 for ann\n"));
        // Here the options supply the missing words: a bare store sends s0 and bob, and store with
        // only a URL keeps bob from -storeUsername.
        Run run = console("store\nstore http://s2\nstatus\nexit\n", CommAdminConsoleBatch.class.getName(), "-url", url,
                "-storeURL", "http://s0", "-storeUsername", "bob", "-storePassword", "pw");
        assertTrue(run.out().contains("$\nstore http://s0 for bob\n$\nstore http://s2 for bob\n$\n"));
        // The status request that follows shows the URL the device now holds.
        assertTrue(run.out().contains("store http://s2\n"));
    }

    @Test
    void missionSequence() throws Exception {
        // The order of the script matters. Start comes before deploy, and deploy is tried while
        // map is still missing; after map is installed, deploy and start succeed. missiongroup,
        // mission resolve without a name, and an unknown subcommand come last.
        String out = type("install " + app("gps", "g") + "\nmission group trip gps map\nmission resolve trip\nmission start trip\n"
                + "mission deploy trip\ninstall " + app("map", "m") + "\nmission deploy trip\nmission start trip\nmissiongroup trip\n"
                + "mission resolve\nmission fly trip");
        // Errors arrive in script order: start before deploy is refused, and then deploy is
        // refused while map is not installed.
        assertTrue(out.contains("$\ngps\nmap\n$\ngps installed\nmap missing\n$\nmission: mission trip not deployed\n"
                + "$\nmission: no such application map\n"));
        assertTrue(out.contains("$\ntrip deployed\n$\ntrip started\n$\ngps\nmap\n$\nmission group <mission>"));
        // The last, unknown subcommand prints the usage, followed by the prompt at which exit is
        // read.
        assertTrue(out.endsWith("$\nmission group <mission> [application ...] | mission resolve|deploy|start|local <mission>:"
                + " set and list the applications of the mission, tell which the device holds, deploy it, start it, or let the device start it\n$\n"));
    }

    @Test
    void missionLocal() throws Exception {
        String out = type("install " + app("fan", "f") + "\nmissiongroup home fan\nmission local home\ninfo fan");
        // mission local prints nothing, as the two adjacent prompts show, yet fan has been started
        // on the device.
        assertTrue(out.contains("$\nfan\n$\n$\nname fan\nsize 1\nstate started\n"));
    }

    @Test
    void serverUrlWaitsForTheDevice() throws Exception {
        int port = freePort();
        // A URL with only a port makes the console wait up to 20000 ms for the device to connect
        // to it.
        Process console = java("-cp", System.getProperty("java.class.path"), CommAdminConsoleBatch.class.getName(),
                "-url", SOCKET + port, "-timeout", "20000");
        // This device process retries its connection to the port until it succeeds and answers
        // status with the name "callback".
        Process standIn = java("stubs/DeviceStandIn.java", "localhost:" + port, "callback");
        try {
            BufferedReader out = output(console);
            assertEquals("*** Admin console ready ***", nextLine(out));
            try (OutputStream in = console.getOutputStream()) {
                in.write("status\nexit\n".getBytes(StandardCharsets.UTF_8));
            }
            assertTrue(console.waitFor(30, TimeUnit.SECONDS));
            // The output read after exit must contain the status reply from the device that
            // connected.
            assertTrue(out.lines().toList().contains("device callback"));
        } finally {
            console.destroyForcibly();
            standIn.destroyForcibly();
        }
        // When nothing connects, the 500 ms timeout ends the wait and the console exits with 1.
        Run alone = console("", CommAdminConsoleBatch.class.getName(), "-url", SOCKET + freePort(), "-timeout", "500");
        assertEquals(1, alone.code());
        assertTrue(alone.out().startsWith("ERROR: [M1] - Cannot open the connection (Accept timed out)."));
    }

    @Test
    void fileUrlWritesTheRequests() throws Exception {
        // Both files start empty, so the console finds no reply to read.
        File in = Files.createFile(dir.resolve("in.txt")).toFile();
        File out = Files.createFile(dir.resolve("out.txt")).toFile();
        Run run = console("list\nexit\n", CommAdminConsoleBatch.class.getName(), "-timeout", "300",
                "-url", "com.fenreren.io.file.FileConnection:file," + in + "," + out);
        assertEquals(0, run.code());
        assertTrue(run.out().contains("$\nlist: [M0] - No answer from the device within 300 ms.\n"));
        // The request text is written to the output file as one line per request.
        assertEquals("list\n", Files.readString(out.toPath()));
    }

    @Test
    void brokenLinkIsOpenedAgain() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Accepts fail after 20 s rather than blocking the test.
            server.setSoTimeout(20000);
            Process console = java("-cp", System.getProperty("java.class.path"), CommAdminConsoleBatch.class.getName(),
                    "-timeout", "2000", "-url", SOCKET + "localhost:" + server.getLocalPort());
            try {
                // Stdin stays open so the console keeps running, and the flush sends both commands
                // at once.
                console.getOutputStream().write("connect\nstatus\n".getBytes(StandardCharsets.UTF_8));
                console.getOutputStream().flush();
                try (Socket first = server.accept()) {
                    assertEquals("connect", request(first));
                    // A linger time of zero makes the close reset the connection abruptly instead
                    // of ending it normally.
                    first.setSoLinger(true, 0);
                }
                // The next request arrives on a new connection, so the console has reconnected
                // after the reset.
                try (Socket second = server.accept()) {
                    assertEquals("status", request(second));
                }
            } finally {
                console.destroyForcibly();
            }
        }
    }

    static String request(Socket socket) throws IOException {
        socket.setSoTimeout(20000);
        // Reads one request line with a 20 s limit, using the platform's default charset.
        return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
    }

    @Test
    void noAnswerWithinTheTimeout() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Accepts the console and reads until it closes, but never sends an answer.
            CompletableFuture.runAsync(() -> {
                try {
                    server.accept().getInputStream().readAllBytes();
                } catch (IOException e) {
                    // the test ends
                }
            });
            Run run = console("status\nexit\n", CommAdminConsoleBatch.class.getName(), "-timeout", "500",
                    "-url", SOCKET + "localhost:" + server.getLocalPort());
            // The request times out after the 500 ms given by -timeout, and the message names that
            // value.
            assertTrue(run.out().contains("$\nstatus: [M0] - No answer from the device within 500 ms.\n"));
        }
    }
}
