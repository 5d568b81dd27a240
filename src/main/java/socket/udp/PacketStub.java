/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package socket.udp;

public class PacketStub {
}
