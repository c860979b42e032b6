package com.dorrolix.pickaddress;

public final class R {
	private R() {}

	public static final class anim {
		private anim() {}

		public static final int input_method_enter = 2130771996;
		public static final int input_method_exit = 2130771997;
	}

	public static final class drawable {
		private drawable() {}

		public static final int wheel_bg = 2131231448;
		public static final int wheel_val = 2131231449;
		public static final int ic_launcher = 2131230996;
		public static final int bg_dialog_selector = 2131230831;
		public static final int btn_blue_selector = 2131230860;
	}

	public static final class id {
		private id() {}

		public static final int ly_dialog_picker = 2131296934;
		public static final int btn_dialog_sure = 2131296347;
		public static final int btn_dialog_cancel = 2131296346;
		public static final int ly_dialog_child = 2131296933;
		public static final int tempValue = 2131297238;
		public static final int tv_dialog_title = 2131297338;
		public static final int ly_dialog = 2131296932;
	}

	public static final class layout {
		private layout() {}

		public static final int activity_main = 2131427376;
		public static final int dialog_picker_center = 2131427443;
		public static final int item_birth_year = 2131427503;
		public static final int dialog_picker_bottom = 2131427442;
	}

	public static final class string {
		private string() {}

		public static final int hello_world = 2131689630;
		public static final int app_name = 2131689522;
	}

	public static final class style {
		private style() {}

		public static final int AppTheme = 2131755017;
		public static final int AppBaseTheme = 2131755016;
		public static final int AnimationBottomDialog = 2131755015;
		public static final int Dialog = 2131755180;
	}
}
