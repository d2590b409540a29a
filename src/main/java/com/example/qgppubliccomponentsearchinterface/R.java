package com.example.qgppubliccomponentsearchinterface;

/**
 * 自动生成的帮助类，用于引用用于用户界面和其它资源。
 */
public final class R {

    public static final class drawable {
        public static final int ic_launcher = 0x7f020518;
    }

    public static final class string {

        public static final int app_name = 0x7f080000;
    }

}
