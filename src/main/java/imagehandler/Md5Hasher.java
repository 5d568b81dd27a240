/*
 * Turns a string into a base-36 text form of its MD5 digest.
 */
package imagehandler;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher
{

	
	public Md5Hasher()
	{
		
	}

	private byte[] md5Digest(byte[] theBytes)
	{
		byte[] digestByteArray = null;
	
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(theBytes);
			digestByteArray = digest.digest();
		}
		catch (NoSuchAlgorithmException e)
		{
			
		}
		
		
		return digestByteArray;
	
	}
	
	
	public String hashString(String theUnhashed)
	{	

		// getBytes() encodes with the platform default charset.
		byte[] unhashedBytes = theUnhashed.getBytes();

		byte[] hashedBytes = md5Digest(unhashedBytes);
		
		// The digest bytes are read as a signed two's-complement number, so abs() is needed to
		// keep a minus sign out of the base-36 text.
		BigInteger bi = new BigInteger(hashedBytes);
		
		bi = bi.abs();
	
		return bi.toString(36);
	}
	
}
