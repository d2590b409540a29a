package com.jh.opencvlibraryinterface;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 0x7f020518;
        public static final int head_image = 0x7f0204e3;
        public static final int ic_action_search = 0x7f0204eb;
        public static final int letter_bg = 0x7f0206fa;
        public static final int search = 0x7f0209bd;
        public static final int search_click = 0x7f0209cb;
        public static final int search_select = 0x7f0209d2;
    }

     public static final class layout {
                public static final int dialog_system_activity = 0x7f0300fc;

		public static final int image_urlview = 0x7f030156;

		public static final int multi_select_item = 0x7f0301c3;
           }

        public static final class id {

         public static final int ll_dialog = 0x7f0a03d9;
         public static final int ll_dialog_content = 0x7f0a03da;

	public static final int image_src = 0x7f0a054f;
        public static final int progress = 0x7f0a0550;
	}

       public static final class string {

                public static final int app_name = 0x7f080000;

	}


    public static final class style {

                public static final int AppBaseTheme = 0x7f070001;

                 /**
                  * 应用程序的主题。
                  */
                public static final int AppTheme = 0x7f070000;
	}

}
