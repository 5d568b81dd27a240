/*
 * Process-wide mutable settings shared by the UDP classes: parameter charset, server host, and the
 * socket and address that startup fills in.
 */
package socket.udp;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class UdpConfig {
   public static String charset = "UTF-8";
   public static int port = 0;
   public static String host = "chat-server.example";
   public static DatagramSocket socket = null;
   public static InetAddress address = null;
   public static Queue queue = new LinkedBlockingQueue();
}
