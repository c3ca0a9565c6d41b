/*
 * Holds one int constant for each integer-valued name, and every value has the high half 0x7f0b.
 * The eighteen default_bmb fields are blank finals that the static block sets to 0x7f0b0000
 * through 0x7f0b0011. The twelve inline constants take 0x7f0b0012 through 0x7f0b001d, though not
 * in name order.
 */
package unnamed;

public final class Integers {
	public static final int abc_config_activityDefaultDur = 0x7f0b0012;
	public static final int abc_config_activityShortDur = 0x7f0b0013;
	public static final int anim_length = 0x7f0b001c;
	public static final int anim_length_half = 0x7f0b001d;
	public static final int app_bar_elevation_anim_duration = 0x7f0b0017;
	public static final int bottom_sheet_slide_duration = 0x7f0b0018;
	public static final int cancel_button_image_alpha = 0x7f0b0014;
	/**
	 * These default_bmb fields have no initializer, so each must be assigned exactly once in the
	 * static block. They are therefore not compile-time constants: readers load them at run time,
	 * and they cannot be switch case labels.
	 */
	public static final int default_bmb_boomEnum;
	public static final int default_bmb_buttonPlaceAlignmentEnum;
	public static final int default_bmb_buttonPlaceEnum;
	public static final int default_bmb_button_enum;
	public static final int default_bmb_frames;
	public static final int default_bmb_hideDelay;
	public static final int default_bmb_hideDuration;
	public static final int default_bmb_hideMoveEaseEnum;
	public static final int default_bmb_hideRotateEaseEnum;
	public static final int default_bmb_hideScaleEaseEnum;
	public static final int default_bmb_orderEnum;
	public static final int default_bmb_pieceEnum;
	public static final int default_bmb_rotateDegree;
	public static final int default_bmb_showDelay;
	public static final int default_bmb_showDuration;
	public static final int default_bmb_showMoveEaseEnum;
	public static final int default_bmb_showRotateEaseEnum;
	public static final int default_bmb_showScaleEaseEnum;
	public static final int design_snackbar_text_max_lines = 0x7f0b0016;
	public static final int hide_password_duration = 0x7f0b0019;
	public static final int show_password_duration = 0x7f0b001a;
	public static final int status_bar_notification_info_maxnum = 0x7f0b0015;
	public static final int widget_flippableView_animDuration = 0x7f0b001b;

	static {
		// Runs once at class initialization and assigns the blank finals in name order, with
		// values rising by one from 0x7f0b0000. Reading only the inline constants from another
		// class never runs it.
		default_bmb_boomEnum = 0x7f0b0000;
		default_bmb_buttonPlaceAlignmentEnum = 0x7f0b0001;
		default_bmb_buttonPlaceEnum = 0x7f0b0002;
		default_bmb_button_enum = 0x7f0b0003;
		default_bmb_frames = 0x7f0b0004;
		default_bmb_hideDelay = 0x7f0b0005;
		default_bmb_hideDuration = 0x7f0b0006;
		default_bmb_hideMoveEaseEnum = 0x7f0b0007;
		default_bmb_hideRotateEaseEnum = 0x7f0b0008;
		default_bmb_hideScaleEaseEnum = 0x7f0b0009;
		default_bmb_orderEnum = 0x7f0b000a;
		default_bmb_pieceEnum = 0x7f0b000b;
		default_bmb_rotateDegree = 0x7f0b000c;
		default_bmb_showDelay = 0x7f0b000d;
		default_bmb_showDuration = 0x7f0b000e;
		default_bmb_showMoveEaseEnum = 0x7f0b000f;
		default_bmb_showRotateEaseEnum = 0x7f0b0010;
		default_bmb_showScaleEaseEnum = 0x7f0b0011;
	}
}
