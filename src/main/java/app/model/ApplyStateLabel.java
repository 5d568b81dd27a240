/*
 * Chinese display labels for the unviewed, not-collected and collected states.
 */
package app.model;

public final class ApplyStateLabel {

    public static String LABEL_UNREAD = "未查看";

    public static String LABEL_NOT_COLLECTED = "未收藏";

    public static String LABEL_COLLECTED = "已收藏";

}
