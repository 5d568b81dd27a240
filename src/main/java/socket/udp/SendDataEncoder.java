/*
 * Turns a SendMessage into one byte array for sending. buildHeader produces the fixed part: marker
 * byte 36, target device id, message id and type ordinal. encode then appends each parameter in
 * list order as a short length prefix followed by its bytes, and ByteUtils.concatBytes joins all
 * pieces.
 */
package socket.udp;

import java.util.ArrayList;
import java.util.List;

public class SendDataEncoder {
   private static byte[] buildHeader(int deviceNum, int messageId, MessageType type) {
      List<byte[]> byteList = new ArrayList();
      byte[] headerArr = new byte[]{36};
      byteList.add(headerArr);
      byte[] deviceNumBytes = ByteUtils.intToBytes(deviceNum);
      byteList.add(deviceNumBytes);
      byte[] uuidBytes = ByteUtils.intToBytes(messageId);
      byteList.add(uuidBytes);
      // The type goes out as its enum ordinal, so HB, the eighth constant, is sent as 7.
      byte[] typeNumBytes = ByteUtils.shortToBytes((short)type.ordinal());
      byteList.add(typeNumBytes);
      return ByteUtils.concatBytes(byteList);
   }

   public static byte[] encode(SendMessage message) {
      new String("");
      int deviceId = message.targetId;
      byte[] headerByte = buildHeader(deviceId, message.messageId, message.type);
      List<byte[]> byteList = new ArrayList();
      byteList.add(headerByte);

      // An empty parameter list yields the header alone; each element must be a String or the cast
      // throws ClassCastException.
      for(int i = 0; i < message.params.size(); ++i) {
         String item = ((String)message.params.get(i)).toString();
         byte[] itemArr = ByteUtils.encodeString(item, UdpConfig.charset);
         int itemSize = itemArr.length;
         // The prefix holds the encoded byte count, not the character count, so multi-byte
         // characters make it larger than the string length.
         byte[] itemLenBytes = ByteUtils.shortToBytes((short)itemSize);
         byteList.add(itemLenBytes);
         byteList.add(itemArr);
      }

      byte[] resultBytes = ByteUtils.concatBytes(byteList);
      return resultBytes;
   }
}
