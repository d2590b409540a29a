package com.example.locationcomponent;

/**
 * 自动生成的帮助类，用于引用用于用户界面和其它资源。
 */
public final class R {

    public static final class drawable {
        public static final int arrow_right_blue = 0x7f0200ed;
        public static final int bg_bottom_bar = 0x7f020110;
        public static final int border_bg = 0x7f02013e;
        public static final int dir1 = 0x7f0203db;
        public static final int dir10 = 0x7f0203dc;
        public static final int dir11 = 0x7f0203dd;
        public static final int dir12 = 0x7f0203de;
        public static final int dir13 = 0x7f0203df;
        public static final int dir14 = 0x7f0203e0;
        public static final int dir15 = 0x7f0203e1;
        public static final int dir2 = 0x7f0203e2;
        public static final int dir3 = 0x7f0203e3;
        public static final int dir4 = 0x7f0203e4;
        public static final int dir5 = 0x7f0203e5;
        public static final int dir6 = 0x7f0203e6;
        public static final int dir7 = 0x7f0203e7;
        public static final int dir8 = 0x7f0203e8;
        public static final int dir9 = 0x7f0203e9;
        public static final int dir_end = 0x7f0203ea;
        public static final int dir_start = 0x7f0203eb;
        public static final int dir_station = 0x7f0203ec;
        public static final int route_bus_normal = 0x7f0209aa;
        public static final int route_bus_select = 0x7f0209ab;
        public static final int route_drive_normal = 0x7f0209ac;
        public static final int route_drive_select = 0x7f0209ad;
        public static final int route_walk_normal = 0x7f0209ae;
        public static final int route_walk_select = 0x7f0209af;
        public static final int title_background = 0x7f020b2a;
    }

    public static final class string {

        public static final int app_name = 0x7f080000;
    }
}
