package com.telnedex.library;

public final class R {
    private R() {}

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 2131755016;
        public static final int AppTheme = 2131755017;
    }
    public static final class string {
        private string() {}

        public static final int app_name = 2131689522;
    }
    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher = 2131230996;
    }
    public static final class anim {
        private anim() {}

        public static final int in_from_left = 2130771994;
        public static final int in_from_right = 2130771995;
        public static final int out_to_left = 2130772001;
        public static final int out_to_right = 2130772002;
    }
}
