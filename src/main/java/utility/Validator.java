/*
 * Input checks and small conversions: dp to pixels, regex checks, mainland ID card validation,
 * file-extension tests, and rewriting root-relative image sources onto a base URL. The regex
 * checks return false on any exception, null input included. isValidIdCard runs getIdCardError,
 * which uses isNumeric, isValidBirthDate and isIdCardChecksumValid.
 */
package utility;

import app.model.AppConfig2;
import app.model.DisplayScale;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public class Validator {
	/**
	 * 此方法用于将dp单位根据不同手机屏幕密度转换成px单位
	 * 若尺子标注为dp，直接传入相加即可
	 * */
	public static int dpToPx(int dpValue){
		// Adding 0.5 before truncation rounds positive values: 3 dp at density 1.5 gives 4.5 +
		// 0.5, so 5.
		return (int) (dpValue * DisplayScale.density + 0.5);
	}

	//验证是否是e-mail
	public static boolean isEmail(String email){
		 boolean flag = false;
		 try{
			  // The local part is letters or digits with optional single -, | or . separators and
			  // must end in a letter or digit. The domain needs a final alphabetic part of two or
			  // more letters.
			  String ss = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
			  Pattern regex = Pattern.compile(ss);
			  flag = regex.matcher(email).matches();
		 }catch(Exception e){}
		 return flag;
	}

	/**=================================================================
	 * 输入：整形YYYY年MM月DD日
	 * 返回：true--可以转换; false--不可转换
	 ==================================================================*/
	private static boolean isValidBirthDate(String yyyy, String MM, String dd){
		boolean flag = false;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		try{
			String bdString = yyyy + MM + dd;
			// Non-lenient parsing rejects impossible dates such as month 13 or February 30 instead
			// of rolling them over.
			formatter.setLenient(false);
			formatter.parse(bdString);
			flag = true;
		}catch(ParseException e){}
		return flag;
	}

	//是否字母或数字组成
    public static boolean isLetterOrDigit(String str){
		 boolean flag = false;
		 try{
			 String ss = "^[A-Za-z0-9]+$";
			 Pattern regex = Pattern.compile(ss);
			 flag = regex.matcher(str).matches();
		 }
		 catch (Exception e) {}
		 return flag;
	}

	//验证中国移动电话
	public static boolean isChinaMobile(String strObj)	{
		 boolean flag = false;
		 try{
			 // Eleven digits starting with 13, 18, or 15 followed by any digit except 4.
			 String ss = "^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
			 Pattern regex = Pattern.compile(ss);
			 flag = regex.matcher(strObj).matches();
		 }catch(Exception e){}
		 return flag;
	}

	//判断是否为正整数
	public static boolean isPositiveInteger(String amount){
		boolean flag = false;
		try{
			// At least one non-zero digit is required and leading zeros pass: 007 matches, 0 and
			// 000 do not.
			String ss = "^\\d*[1-9]\\d*$";
			Pattern p = Pattern.compile(ss);
			flag = p.matcher(amount).matches();
		}catch(Exception e){}
		return flag;
	}

	/**
	 * 判断中国大陆的身份证号码是否合法
	 *
	 * @param idCard
	 * @return 如果合法，返回true
	 */
	public static boolean isValidIdCard(String idCard){
		int result = getIdCardError(idCard);
		if(result == 0){
			return true;
		}
		return false;
	}

    private static boolean isNumeric(String str){
		boolean b = false;
		try{
			// Long.parseLong also accepts a leading + or - sign.
			Long.parseLong(str);
			b = true;
		}catch(NumberFormatException e){}
		return b;
	}

	public static String fixImageSrc(String src){
		// Each src="/ becomes src=" plus AppConfig2.resolvedUrl; img only has to appear somewhere
		// in the text.
		if(src.contains("img") && src.contains("src=\"/")){
			String[] strs = src.split("src=\"/");
			if(strs.length > 1){
				src = strs[0] + "src=\"" + AppConfig2.resolvedUrl + strs[1];
				for(int i = 2; i < strs.length; i++) src += "src=\"" + AppConfig2.resolvedUrl + strs[i];
			}
		}
		return src;
	}

	public static boolean isImageExtension(String ext){
		// Expects a lower-case extension without the dot, as getFileExtension returns.
		if(ext == null) return false;
		return  ext.equals("jpg")||ext.equals("gif")||ext.equals("png")||ext.equals("jpeg")||ext.equals("bmp")||ext.equals("wbmp")||ext.equals("ico")||ext.equals("jpe");
	}

	public static boolean isVideoExtension(String ext){
		if(ext == null) return false;
		return ext.equals("mp4") || ext.equals("flv") || ext.equals("wmv");
	}

	public static boolean isAudioExtension(String ext){
		if(ext == null) return false;
		return ext.equals("wav") || ext.equals("amr") || ext.equals("awb");
	}

	public static String getFileExtension(String url){
		if (url != null) {
			int i = url.lastIndexOf(".");
			// Everything after the last dot is returned in lower case, including any query text;
			// no dot or null gives an empty string.
			if (i != -1) return url.substring(i+1).toLowerCase();
		}
		return "";
	}

	/**
	 * 验证身份证号码的校验位是否合法
	 *
	 * 只判断18位身份证的合法性
	 * @param idCard
	 * @return 正确返回true，错误返回false
	 */
	private static boolean isIdCardChecksumValid(String idCard){
		int sum =0;
		// The last weight is 1, so the check character joins the sum, and a valid number totals 1
		// modulo 11.
		int[] cof = {7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2,1};
		if(idCard == null || "".equals(idCard)) return false;
		if(idCard.length() == 18){
			for (int i = 0; i < 18; i++) {
				int tp = 0;
				char ccl = idCard.charAt(i);
				// Only upper-case X counts as 10; lower-case x fails.
				if(ccl == 'X'){
					tp = 10;
				}else if(ccl <= '9' && ccl >= '0'){
					tp = (int)ccl - '0';
				}else{
					return false;
				}
				sum += tp*cof[i];
			}
			return sum%11 == 1;
		}
		return false;
	}

	/**
	 * 判断身份证号码是否合法
	 * @param  idCard
	 *        @return 结果：0--验证成功;
	 * 			  	1--位数不对;
	 * 				2--非法生日;
	 * 				3--校验位不对;
	 * 				4--程序异常;
	 * 				5--号码含非数字字符
	 */
    private static int getIdCardError(String idCard){
		try{
			if((idCard == null || (idCard.length() != 15 && idCard.length() != 18))) return 1;
			if(idCard.length() == 15){
				if(!isNumeric(idCard)) return 5;
				StringBuilder builder = new StringBuilder();
                builder.append("19");
				// The 15-digit form holds yyMMdd at positions 6 to 11, which is read as 19yyMMdd.
				if(!isValidBirthDate(builder.toString()+idCard.substring(6,8), idCard.substring(8,10), idCard.substring(10,12)))return 2;
			}
			if(idCard.length() == 18){
				// Only the first 17 characters must be numeric; the last may be X, which the
				// checksum check handles.
				if(!isNumeric(idCard.substring(0, 17))) return 5;
				if(!isValidBirthDate(idCard.substring(6, 10), idCard.substring(10,12), idCard.substring(12,14))) return 2;
				if(!isIdCardChecksumValid(idCard))return 3;
			}
		}catch(Exception e){
			return 4;
		}
		return 0;
	}
}
