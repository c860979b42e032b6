package com.fentero.datepicker;

public final class R {
    private R() {}

    public static final class color {
        public static final int color_white = 0x7f06005e;
        public static final int popupwindow_background = 0x7f0600b0;
        public static final int province_line_border = 0x7f0600ba;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f07004f;
        public static final int activity_vertical_margin = 0x7f070050;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f080114;
        public static final int icon_account_sex_selectd = 0x7f080199;
        public static final int wheel_bg = 0x7f0802d8;
        public static final int wheel_val = 0x7f0802d9;

        private drawable() {}
    }

    public static final class id {
        public static final int action_settings = 0x7f090021;
        public static final int btn_cancel = 0x7f090056;
        public static final int cancle = 0x7f090092;
        public static final int confirm = 0x7f0900f9;
        public static final int day = 0x7f090111;
        public static final int et_idcard_problem = 0x7f09015c;
        public static final int hour = 0x7f0901a6;
        public static final int minute = 0x7f0902cf;
        public static final int month = 0x7f0902d2;
        public static final int root = 0x7f090359;
        public static final int statistics = 0x7f09039c;
        public static final int tv1 = 0x7f090414;
        public static final int txt_type_name = 0x7f090514;
        public static final int wv_type = 0x7f09056a;
        public static final int year = 0x7f09056d;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b0030;
        public static final int date_popupwindow = 0x7f0b004b;
        public static final int include_dialog_head = 0x7f0b009d;
        public static final int layout_dialog_year = 0x7f0b00ea;
        public static final int layout_time_picker = 0x7f0b0135;
        public static final int layout_time_tabel_picker = 0x7f0b0136;
        public static final int layout_type_item = 0x7f0b0137;
        public static final int layout_type_popup = 0x7f0b0138;
        public static final int wheel_date_picker = 0x7f0b0187;

        private layout() {}
    }

    public static final class menu {
        public static final int main = 0x7f0c0000;

        private menu() {}
    }

    public static final class string {
        public static final int action_settings = 0x7f0f002a;
        public static final int app_name = 0x7f0f0032;
        public static final int hello_world = 0x7f0f009e;

        private string() {}
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f100008;
        public static final int AppTheme = 0x7f100009;
        public static final int dialog = 0x7f1001a9;

        private style() {}
    }
}
