package com.calrolix.cl_sdk.view.floatbutton;

/**
 * 管理浮动窗构造常量 文件
 */
public class FloatWindowConstants {

    /**
     * Preferences file holding the FloatBallConfig keys.
     */
    public static String PREFS_FILE = "FloatWindow";

    public static String TOOLBARFLAG = "toolbarFlag";

    public static class MSGWHAT{

        /**
         * Handler message codes; they must stay distinct.
         */
        public static final int FLOATBALL_HIDE_WHAT = 0x2001;
        public static final int FLOATBALL_SHOW_WHAT = 0x2002;

    }

    public static class HttpAction{
        public final static String GETMENU_ACTION = "get_menu_new";
    }

    public static class RequstCode {
        public final static int GETMENU_CODE = 0x1001;
    }

    /**
     * 浮球配置数据
     */
    public static class FloatBallConfig{
        public final static String ALIGN = "align";
        /**
         * ALIGN true means left; POSITION is a pixel y stored as float.
         */
        public final static String POSITION = "position";
    }

}
