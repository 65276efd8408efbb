// Stand-in for the device the admin console administers: a plain replacement, not the device's software.
// It keeps applications, missions and store settings in memory and answers the console's requests.

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.CRC32;

public class DeviceStandIn {

    static class App {
        byte[] bytes;
        long size;
        String state = "installed";
        TreeMap<String, String> properties = new TreeMap<>();
        TreeSet<String> permissions = new TreeSet<>();
    }

    static class Mission {
        List<String> apps = new ArrayList<>();
        boolean deployed;
    }

    /** Thrown to answer a request with an error line. */
    static class Refusal extends Exception {
        Refusal(String text) {
            super(text);
        }
    }

    private final String name;
    private final TreeMap<String, App> apps = new TreeMap<>();
    private final TreeMap<String, Mission> missions = new TreeMap<>();
    private String storeUrl;
    private String storeUser;
    private String storePassword;

    DeviceStandIn(String name) {
        this.name = name;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: java stubs/DeviceStandIn.java <port>|<host>:<port> [name]");
            System.exit(2);
        }
        DeviceStandIn device = new DeviceStandIn(args.length > 1 ? args[1] : "device");
        String where = args[0];
        int colon = where.lastIndexOf(':');
        if (colon < 0) {
            int port = Integer.parseInt(where);
            try (ServerSocket server = new ServerSocket()) {
                server.setReuseAddress(true);
                server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                System.out.println("DeviceStandIn listening on " + port);
                System.out.flush();
                while (true) {
                    try (Socket socket = server.accept()) {
                        device.serve(socket);
                    }
                }
            }
        }
        String host = where.substring(0, colon);
        int port = Integer.parseInt(where.substring(colon + 1));
        long deadline = System.currentTimeMillis() + 10_000;
        Socket socket = null;
        while (socket == null) {
            try {
                socket = new Socket(host, port);
            } catch (ConnectException e) {
                if (System.currentTimeMillis() + 200 > deadline) {
                    System.err.println("DeviceStandIn: cannot connect to " + where + ": " + e.getMessage());
                    System.exit(1);
                }
                Thread.sleep(200);
            }
        }
        System.out.println("DeviceStandIn connected to " + where);
        System.out.flush();
        try (Socket s = socket) {
            device.serve(s);
        }
    }

    /** Answers the requests of one console until its connection ends. */
    void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = readLine(in)) != null) {
                String trimmed = line.trim();
                if (trimmed.isEmpty()) {
                    continue;
                }
                String[] words = trimmed.split("\\s+");
                StringBuilder reply = new StringBuilder();
                try {
                    List<String> answer = answer(words, in);
                    if (answer == null) {
                        continue; // mission local: no reply at all
                    }
                    reply.append("ok\n");
                    for (String a : answer) {
                        reply.append(a).append('\n');
                    }
                } catch (Refusal r) {
                    reply.append("error ").append(r.getMessage()).append('\n');
                }
                reply.append('\n');
                out.write(reply.toString().getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            System.err.println("DeviceStandIn: connection ended: " + e.getMessage());
        }
    }

    /** Reads one line byte-wise; null at the end of the stream with nothing read. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        String text = line.toString(StandardCharsets.UTF_8);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    /** The answer lines of one request; null when no reply is to be sent. */
    List<String> answer(String[] w, InputStream in) throws IOException, Refusal {
        List<String> out = new ArrayList<>();
        String request = w[0];
        int n = w.length;
        if (request.equals("connect") && n == 1) {
            out.add("connected to " + name);
        } else if (request.equals("install") && n == 3) {
            if (!w[2].matches("\\d{1,9}")) {
                throw new Refusal("unknown request");
            }
            int size = Integer.parseInt(w[2]);
            App app = new App();
            app.size = size;
            app.bytes = in.readNBytes(size);
            apps.put(w[1], app);
            out.add(w[1] + " received (" + size + " bytes)");
        } else if (request.equals("progress") && n == 2) {
            App app = app(w[1]);
            out.add(String.valueOf(app.size == 0 ? 100 : app.bytes.length * 100L / app.size));
        } else if (request.equals("check") && n == 3) {
            App app = app(w[1]);
            CRC32 crc = new CRC32();
            crc.update(app.bytes);
            if (!String.valueOf(crc.getValue()).equals(w[2])) {
                throw new Refusal("checksum mismatch");
            }
            out.add(w[1] + " installed");
        } else if (request.equals("uninstall") && n == 2) {
            app(w[1]);
            apps.remove(w[1]);
            out.add(w[1] + " uninstalled");
        } else if ((request.equals("start") || request.equals("stop")) && n == 2) {
            String state = request.equals("start") ? "started" : "stopped";
            app(w[1]).state = state;
            out.add(w[1] + " " + state);
        } else if (request.equals("list") && n == 1) {
            for (Map.Entry<String, App> e : apps.entrySet()) {
                out.add(e.getKey() + " " + e.getValue().state);
            }
        } else if (request.equals("info") && n == 2) {
            App app = app(w[1]);
            out.add("name " + w[1]);
            out.add("size " + app.bytes.length);
            out.add("state " + app.state);
        } else if (request.equals("properties") && n >= 2) {
            App app = app(w[1]);
            for (int i = 2; i < n; i++) {
                if (w[i].indexOf('=') <= 0) {
                    throw new Refusal("bad property " + w[i]);
                }
            }
            for (int i = 2; i < n; i++) {
                int eq = w[i].indexOf('=');
                app.properties.put(w[i].substring(0, eq), w[i].substring(eq + 1));
            }
            for (Map.Entry<String, String> e : app.properties.entrySet()) {
                out.add(e.getKey() + "=" + e.getValue());
            }
        } else if (request.equals("status") && n == 1) {
            long started = apps.values().stream().filter(a -> a.state.equals("started")).count();
            out.add("device " + name);
            out.add("applications " + apps.size());
            out.add("started " + started);
            out.add("store " + (storeUrl == null ? "none" : storeUrl));
        } else if (request.equals("security") && n >= 2) {
            App app = app(w[1]);
            app.permissions.addAll(Arrays.asList(w).subList(2, n));
            out.addAll(app.permissions);
        } else if (request.equals("store") && n == 4) {
            storeUrl = w[1];
            storeUser = w[2].equals("-") ? null : w[2];
            storePassword = w[3].equals("-") ? null : w[3];
            out.add("store " + w[1] + " for " + w[2]);
        } else if (request.equals("mission") && n >= 3) {
            return mission(w[1], w[2], Arrays.asList(w).subList(3, n), out);
        } else {
            throw new Refusal("unknown request");
        }
        return out;
    }

    List<String> mission(String what, String m, List<String> rest, List<String> out) throws Refusal {
        if (what.equals("group")) {
            if (!rest.isEmpty()) {
                Mission mission = new Mission();
                mission.apps.addAll(rest);
                missions.put(m, mission);
            }
            out.addAll(mission(m).apps);
        } else if (what.equals("resolve") && rest.isEmpty()) {
            for (String a : mission(m).apps) {
                out.add(a + (apps.containsKey(a) ? " installed" : " missing"));
            }
        } else if (what.equals("deploy") && rest.isEmpty()) {
            Mission mission = mission(m);
            for (String a : mission.apps) {
                app(a);
            }
            mission.deployed = true;
            out.add(m + " deployed");
        } else if (what.equals("start") && rest.isEmpty()) {
            Mission mission = mission(m);
            if (!mission.deployed) {
                throw new Refusal("mission " + m + " not deployed");
            }
            for (String a : mission.apps) {
                app(a);
            }
            mission.apps.forEach(a -> apps.get(a).state = "started");
            out.add(m + " started");
        } else if (what.equals("local") && rest.isEmpty()) {
            Mission mission = missions.get(m);
            if (mission != null) {
                mission.apps.stream().filter(apps::containsKey).forEach(a -> apps.get(a).state = "started");
            }
            return null;
        } else {
            throw new Refusal("unknown request");
        }
        return out;
    }

    App app(String app) throws Refusal {
        App found = apps.get(app);
        if (found == null) {
            throw new Refusal("no such application " + app);
        }
        return found;
    }

    Mission mission(String m) throws Refusal {
        Mission found = missions.get(m);
        if (found == null) {
            throw new Refusal("no such mission " + m);
        }
        return found;
    }
}
