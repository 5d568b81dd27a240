/*
 * Measures and cuts text by its byte length in GB2312, where each Chinese character takes two
 * bytes with the high bit set, and formats byte counts as B, K, M or G. Encoding failures are
 * swallowed, leaving 0 or the input.
 */
package utility;

import java.text.DecimalFormat;

public class StringUtils2 {
	//返回一个字符串的字节数
	public static int getGbkLength(String s){
		int ret = 0;
		try{
			ret = s.getBytes("gb2312").length;
		}
		catch(Exception e){}
		return ret;
	}

	//将字符串str中的字节数小于等于length的子串返回
	public static String truncate(String str,int length){
        try{
            int div=0;
            byte[] resultBytes=str.getBytes("gb2312");
            if(resultBytes.length>length){
                // An odd count of high-bit bytes before the cut means the cut splits a two-byte
                // character, so one byte fewer is kept. Example: ab中 is 4 bytes; length 3 sees one
                // high byte, so ab is returned.
                for(int i=0;i<length;i++){
                    if(resultBytes[i]<0) div++;
                }
                if(div%2==0) str = new String(resultBytes,0,length,"gb2312");
                else   	     str = new String(resultBytes,0,length-1,"gb2312");      
            }
        }
        catch(Exception e){}        
        return str;
    }

	//将字符串str中的字节数小于等于length的子串返回
	public static String truncateWithSuffix(String str,int length,String suffix){
        try{
            int div=0;
            byte[] resultBytes=str.getBytes("gb2312");
            // The suffix is added only when text was cut, so the result can exceed length by the
            // suffix.
            if(resultBytes.length>length){
                for(int i=0;i<length;i++){
                    if(resultBytes[i]<0) div++;
                }
                if(div%2==0) str = new String(resultBytes,0,length,"gb2312")+suffix;
                else   	     str = new String(resultBytes,0,length-1,"gb2312") + suffix;      
            }
        }
        catch(Exception e){}        
        return str;
    }

	//格式化文件长度
	public static String formatFileSize(String fileLengthStr){
		String fileSizeStr = fileLengthStr;
		try{
		    // Fractions are truncated, and units step by 1024: 1536 gives 1.50K. The #.00 pattern
		    // drops a leading zero, so 0 gives .00B. Unparseable input is returned unchanged.
		    Double d = Double.parseDouble(fileLengthStr);
		    Long l = (long)d.doubleValue();
			DecimalFormat   df   = new DecimalFormat("#.00");//格式化字节单位   
			if(l < 1024){
				fileSizeStr =  df.format((double) l) + "B";//保留两位小数
			}else if(l < 1048576){
				fileSizeStr =  df.format((double) l / 1024) + "K";//保留两位小数
			}else if(l < 1073741824){
				fileSizeStr = df.format((double) l / 1048576) + "M";//保留两位小数
			}else{
				fileSizeStr = df.format((double) l / 1073741824) + "G";//保留两位小数
			}
		}catch(Exception e){}
		return fileSizeStr;
	}
}
