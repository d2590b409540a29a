package com.jh.albumsinterface;

/**
 * 自动生成的帮助类，用于引用用于用户界面和其它资源。
 */
public final class R {

    public static final class drawable {
        public static final int ic_launcher = 0x7f020518;
    }

  
       public static final class style {

                public static final int AppBaseTheme = 0x7f070001;

                 /**
                  * 应用程序的主题。
                  */
                public static final int AppTheme = 0x7f070000;
	}


          public static final class string {

                public static final int app_name = 0x7f080000;

                /**
                 * hello_world是应用程序中一个字符串的名称
                 */
                public static final int hello_world = 0x7f080001;
     
	}
}
