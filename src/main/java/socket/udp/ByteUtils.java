/*
 * Converts numbers and strings to and from byte arrays for UDP packets, laying out integers
 * little-endian, with the least significant byte first.
 */
package socket.udp;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public class ByteUtils {

	public static byte[] concatBytes(List<byte[]> list) {
		// Stays null if a write throws, so callers get null rather than partial data.
		byte[] result = null;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			for (byte[] item : list) {
				stream.write(item);
			}
			stream.flush();
			result = stream.toByteArray();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
		return result;
	}

	public static byte[] intToBytes(int number) {
		byte[] result = new byte[4];
		// For example, 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
		result[0] = (byte) (number & 0xff);
		result[1] = (byte) ((number & 0xff00) >> 8);
		result[2] = (byte) ((number & 0xff0000) >> 16);
		// The byte cast keeps only the low 8 bits, so the sign extension from shifting a negative
		// masked value has no effect.
		result[3] = (byte) ((number & 0xff000000) >> 24);
		return result;

	}

	public static byte[] splitBytes(byte[] source, int count, int startPos) {
		byte[] result = new byte[count];
		try {
			System.arraycopy(source, startPos, result,
					0, count);
		} catch (Exception e) {
			Log.i("test", "splitByte");
			Log.i("test", source.length + ":" + count + ":" + startPos);
			Log.i("test", decodeString(source, UdpConfig.charset));
		}

		return result;
	}

	public static byte[] shortToBytes(short number) {
		byte[] result = new byte[2];
		result[0] = (byte) (number & 0xff);
		result[1] = (byte) ((number & 0xff00) >> 8);
		return result;

	}

	public static short bytesToShort(byte[] bytes) {
		short result = 0;
		// The masks undo the sign extension of each byte: {0x34, 0x12} gives 0x1234 and {0xFF,
		// 0xFF} gives -1.
		result = (short) ((bytes[0] & 0xff) | (bytes[1] << 8 & 0xff00));
		return result;
	}

	public static int bytesToInt(byte[] bytes) {
		int result = 0;
		// Same little-endian assembly as bytesToShort, across four bytes; only the first four
		// bytes are read.
		result = ((bytes[0] & 0xff) | (bytes[1] << 8 & 0xff00)) | (bytes[2] << 16 & 0xff0000)
				| (bytes[3] << 24 & 0xff000000);
		return result;
	}

	public static byte[] encodeString(String content, String charsetName) {
		return content.getBytes(Charset.forName(charsetName));
	}
	
	public static String decodeString(byte[] bs, String charsetName){
		return new String(bs,Charset.forName(charsetName));
	}
}
