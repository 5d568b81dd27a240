package app.calendar;

public class TextUtil {
    /**
     * 判断字符串是否为null或仅含空白
     *
     * @param str 要判断的字符串
     * @return 如果为null或空白为true 其他false
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }
}
