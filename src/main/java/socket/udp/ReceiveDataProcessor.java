/*
 * Turns one raw datagram into a Packet: byte 0 is a one-character header, bytes 1 to 4 a device
 * number, bytes 5 and 6 a type ordinal, and the rest a run of strings, each prefixed by a two-byte
 * length.
 */
package socket.udp;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ReceiveDataProcessor {
   public static Packet parsePacket(byte[] receiveData) {
      Packet p = new Packet();
      p.version = 1;
      byte[] flag = ByteUtils.splitBytes(receiveData, 1, 0);
      String flagStr = ByteUtils.decodeString(flag, UdpConfig.charset);
      p.header = flagStr;
      byte[] deviceNumBytes = ByteUtils.splitBytes(receiveData, 4, 1);
      int deviceNum = ByteUtils.bytesToInt(deviceNumBytes);
      p.deviceId = deviceNum;
      byte[] typeNumBytes = ByteUtils.splitBytes(receiveData, 2, 5);
      short typeNum = ByteUtils.bytesToShort(typeNumBytes);
      // The short is used as an ordinal of MessageType, so it must fall within its constants.
      p.type = MessageType.values()[typeNum];
      int startPos = 7;
      int len = receiveData.length;
      List<String> params = new ArrayList();

      // Runs only while two bytes remain for a length prefix; a 12-byte datagram with one 3-byte
      // string reads the length at 7, the value at 9 to 11, and stops at 12.
      while(len > startPos + 1) {
         try {
            byte[] byteArrLen = ByteUtils.splitBytes(receiveData, 2, startPos);
            short valueLen = ByteUtils.bytesToShort(byteArrLen);
            startPos += 2;
            // A negative length, or one running past the end, ends parsing but keeps the strings
            // already read.
            if (valueLen < 0 || valueLen > len - startPos) {
               Log.i("test", "ReceiveDataProcessor invalid param length:" + valueLen + ";" + len + ";" + startPos);
               break;
            }
            byte[] valueBytes = ByteUtils.splitBytes(receiveData, valueLen, startPos);
            String value = ByteUtils.decodeString(valueBytes, UdpConfig.charset);
            params.add(value);
            startPos += valueLen;
         } catch (Exception e) {
            Log.i("test", "ReceiveDataProcessor ex:" + String.valueOf(p.deviceId) + ";" + p.type.toString() + ";" + len + ";" + startPos);
            break;
         }
      }

      p.params = params;
      return p;
   }
}
