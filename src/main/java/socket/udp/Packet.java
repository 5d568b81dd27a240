/*
 * Mutable holder for a parsed packet's version, header, device id, type and string parameters.
 */
package socket.udp;

import java.util.List;

public class Packet {
   public int version;
   public String header;
   public int deviceId;
   public MessageType type;
   public List<String> params;
}
