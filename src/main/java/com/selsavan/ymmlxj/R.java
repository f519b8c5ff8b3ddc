package com.selsavan.ymmlxj;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f040002;
        public static final int padding_medium=0x7f040001;
        public static final int padding_small=0x7f040000;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int m48=0x7f020001;
        public static final int m4999=0x7f020002;
        public static final int ui_up=0x7f020003;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020004;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020005;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020006;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020007;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020008;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020009;
        public static final int umeng_update_close_bg_normal=0x7f02000a;
        public static final int umeng_update_close_bg_tap=0x7f02000b;
    }
    public static final class id {
        public static final int game=0x7f080001;
        public static final int main=0x7f080000;
        public static final int menu_settings=0x7f080002;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_qjsg=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int menu_settings=0x7f050001;
        public static final int version=0x7f050002;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
