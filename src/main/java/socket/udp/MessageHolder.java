/*
 * Declares an empty public class in the UDP package, with no members at all.
 */
package socket.udp;

public class MessageHolder {
}
