/*
 * Serves the upload subset of FTP and keeps each stored file only in memory, by name, a later STOR
 * of the same name replacing the earlier one; unlike a real FTP host it checks no password, as any
 * PASS after USER logs in.
 */
package stubs.server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the FTP host that takes file uploads (unknown and safe-listed apps): the subset
 * of FTP a passive, binary upload uses (USER, PASS, TYPE, PASV/EPSV, STOR, plus SYST, PWD, CWD,
 * NOOP, QUIT). Every stored file is kept under the name it was stored as (the name may hold
 * spaces); a STOR before login is refused.
 */
public final class FtpUploads implements StandInServer.Feature {

    /** A file a client stored. */
    public static final class Upload {
        public final String user;
        public final byte[] content;

        Upload(String user, byte[] content) {
            this.user = user;
            this.content = content;
        }
    }

    private final Map<String, Upload> files = new LinkedHashMap<>();

    @Override
    public void register(StandInServer server) {
        server.session(this::serve);
    }

    /** The files stored so far, by name, in the order they came. */
    public synchronized Map<String, Upload> files() {
        return new LinkedHashMap<>(files);
    }

    private void serve(Socket control) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = control.getOutputStream();
        String user = null;
        boolean loggedIn = false;
        ServerSocket passive = null;
        try {
            reply(out, "220 stand-in FTP ready");
            for (String line; (line = in.readLine()) != null; ) {
                int space = line.indexOf(' ');
                String command = (space < 0 ? line : line.substring(0, space)).toUpperCase();
                String argument = space < 0 ? "" : line.substring(space + 1);
                switch (command) {
                    case "USER":
                        user = argument;
                        loggedIn = false;
                        reply(out, "331 password please");
                        break;
                    case "PASS":
                        loggedIn = user != null;
                        reply(out, loggedIn ? "230 logged in" : "503 USER first");
                        break;
                    case "SYST":
                        reply(out, "215 UNIX Type: L8");
                        break;
                    // Any TYPE argument is accepted, where a standard FTP server refuses a type it
                    // does not implement.
                    case "TYPE":
                        reply(out, "200 type " + argument);
                        break;
                    case "PWD":
                        reply(out, "257 \"/\"");
                        break;
                    // CWD succeeds for any argument and the directory stays /, where a standard
                    // FTP server moves to the named directory or refuses a missing one.
                    case "CWD":
                        reply(out, "250 directory is /");
                        break;
                    case "NOOP":
                        reply(out, "200 ok");
                        break;
                    case "PASV":
                    case "EPSV":
                        StandInServer.closeQuietly(passive);
                        passive = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                        int port = passive.getLocalPort();
                        reply(out, "PASV".equals(command)
                                ? "227 Entering Passive Mode (127,0,0,1," + (port >> 8) + "," + (port & 0xFF) + ")"
                                : "229 Entering Extended Passive Mode (|||" + port + "|)");
                        break;
                    case "STOR":
                        if (!loggedIn) {
                            reply(out, "530 log in first");
                        } else if (passive == null) {
                            reply(out, "425 use PASV first");
                        } else {
                            reply(out, "150 send the file");
                            byte[] content;
                            try (Socket data = passive.accept()) {
                                content = readAll(data.getInputStream());
                            } finally {
                                StandInServer.closeQuietly(passive);
                                passive = null;
                            }
                            synchronized (this) {
                                files.put(argument, new Upload(user, content));
                            }
                            reply(out, "226 stored " + content.length + " bytes");
                        }
                        break;
                    case "QUIT":
                        reply(out, "221 bye");
                        return;
                    default:
                        reply(out, "502 " + command + " is not served");
                }
            }
        } finally {
            StandInServer.closeQuietly(passive);
        }
    }

    private static void reply(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) >= 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
