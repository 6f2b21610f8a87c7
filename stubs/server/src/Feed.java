// Stand-in for the app server's new-skin WebSocket feed on port 9005 (not the real server): the
// server side of RFC 6455 for text frames sent to every open connection, answering ping and close.
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

class Feed extends Thread {
    private final ServerSocket server;
    private final Set<OutputStream> clients = ConcurrentHashMap.newKeySet();

    Feed(InetAddress address, int port) throws IOException {
        server = new ServerSocket(port, 50, address);
    }

    @Override
    public void run() {
        while (true) {
            try {
                Socket s = server.accept();
                new Thread(() -> serve(s)).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    void send(String text) {
        for (OutputStream out : clients) {
            try {
                frame(out, 1, text.getBytes(UTF_8));
            } catch (IOException e) {
                clients.remove(out);
            }
        }
    }

    private void serve(Socket socket) {
        OutputStream out = null;
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            String key = null;
            for (String line; !(line = line(in)).isEmpty(); )
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(ISO_8859_1));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(ISO_8859_1));
            out.flush();
            clients.add(out);
            DataInputStream d = new DataInputStream(in);
            while (true) {
                int op = d.readUnsignedByte() & 15, b = d.readUnsignedByte();
                long len = b & 127;
                if (len == 126) len = d.readUnsignedShort();
                else if (len == 127) len = d.readLong();
                byte[] mask = new byte[4], payload = new byte[(int) len];
                if ((b & 128) != 0) d.readFully(mask);
                d.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i & 3];
                if (op == 8) {
                    frame(out, 8, payload);
                    return;
                }
                if (op == 9) frame(out, 10, payload);
            }
        } catch (Exception e) {
            // the connection is gone
        } finally {
            if (out != null) clients.remove(out);
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new EOFException();
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }

    private static void frame(OutputStream out, int op, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | op);
            if (payload.length < 126) out.write(payload.length);
            else if (payload.length < 65536) out.write(new byte[]{126, (byte) (payload.length >> 8), (byte) payload.length});
            else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)));
            }
            out.write(payload);
            out.flush();
        }
    }
}
