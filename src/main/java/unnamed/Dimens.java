/*
 * Holds one public static final int for each dimension name and has no methods, so callers only
 * ever read its fields. Most fields get their value on the declaration line. The default_bmb names
 * are declared blank and filled in by the static initializer when the class is first initialized,
 * except for the ham button and the three circle size pairs, which are set inline. Every value has
 * the high half 0x7f0a and varies only in the low half. Values do not follow the declaration
 * order, which sorts by name.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one. That constructor yields an object with no state, because every field is
 * static.
 */
public final class Dimens {
	/**
	 * A field given a constant expression on its declaration is a compile-time constant. javac
	 * copies its value into every class that reads it, so changing the value here only reaches
	 * those readers once they are recompiled. Such a field may also serve as a switch case label
	 * or an annotation element value.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f0a0033;
	public static final int abc_action_bar_content_inset_with_nav = 0x7f0a0034;
	/**
	 * Values jump around against the name order. This name holds 0x7f0a0028, yet it sits between
	 * abc_action_bar_content_inset_with_nav at 0x7f0a0034 and
	 * abc_action_bar_default_padding_end_material at 0x7f0a0035. Never work out a value from a
	 * field's position.
	 */
	public static final int abc_action_bar_default_height_material = 0x7f0a0028;
	public static final int abc_action_bar_default_padding_end_material = 0x7f0a0035;
	public static final int abc_action_bar_default_padding_start_material = 0x7f0a0036;
	public static final int abc_action_bar_elevation_material = 0x7f0a003c;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a003d;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a003e;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a003f;
	public static final int abc_action_bar_progress_bar_size = 0x7f0a0029;
	public static final int abc_action_bar_stacked_max_height = 0x7f0a0040;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0041;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0042;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a0043;
	public static final int abc_action_button_min_height_material = 0x7f0a0044;
	public static final int abc_action_button_min_width_material = 0x7f0a0045;
	public static final int abc_action_button_min_width_overflow_material = 0x7f0a0046;
	/**
	 * This name takes 0x7f0a0027, one below abc_action_bar_default_height_material at 0x7f0a0028,
	 * so neighbouring low halves can belong to unrelated name groups.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f0a0027;
	public static final int abc_button_inset_horizontal_material = 0x7f0a0047;
	public static final int abc_button_inset_vertical_material = 0x7f0a0048;
	public static final int abc_button_padding_horizontal_material = 0x7f0a0049;
	public static final int abc_button_padding_vertical_material = 0x7f0a004a;
	public static final int abc_cascading_menus_min_smallest_width = 0x7f0a004b;
	/**
	 * This name and the six abc_dialog fixed and min sizes below hold the seven consecutive values
	 * 0x7f0a002c to 0x7f0a0032, even though abc_control_* fields with values 0x7f0a004c to
	 * 0x7f0a004e are declared between them.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f0a002c;
	public static final int abc_control_corner_material = 0x7f0a004c;
	public static final int abc_control_inset_material = 0x7f0a004d;
	public static final int abc_control_padding_material = 0x7f0a004e;
	public static final int abc_dialog_fixed_height_major = 0x7f0a002d;
	public static final int abc_dialog_fixed_height_minor = 0x7f0a002e;
	public static final int abc_dialog_fixed_width_major = 0x7f0a002f;
	public static final int abc_dialog_fixed_width_minor = 0x7f0a0030;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0a004f;
	public static final int abc_dialog_list_padding_top_no_title = 0x7f0a0050;
	public static final int abc_dialog_min_width_major = 0x7f0a0031;
	public static final int abc_dialog_min_width_minor = 0x7f0a0032;
	public static final int abc_dialog_padding_material = 0x7f0a0051;
	public static final int abc_dialog_padding_top_material = 0x7f0a0052;
	public static final int abc_dialog_title_divider_material = 0x7f0a0053;
	/**
	 * abc_disabled_alpha_material_dark (0x7f0a0054) and the unprefixed
	 * disabled_alpha_material_dark further down (0x7f0a0075) are separate constants with different
	 * values. Swapping one name for the other picks a different entry, and the same holds for the
	 * light pair.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f0a0054;
	public static final int abc_disabled_alpha_material_light = 0x7f0a0055;
	public static final int abc_dropdownitem_icon_width = 0x7f0a0056;
	public static final int abc_dropdownitem_text_padding_left = 0x7f0a0057;
	public static final int abc_dropdownitem_text_padding_right = 0x7f0a0058;
	public static final int abc_edit_text_inset_bottom_material = 0x7f0a0059;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f0a005a;
	public static final int abc_edit_text_inset_top_material = 0x7f0a005b;
	public static final int abc_floating_window_z = 0x7f0a005c;
	public static final int abc_list_item_padding_horizontal_material = 0x7f0a005d;
	public static final int abc_panel_menu_list_width = 0x7f0a005e;
	public static final int abc_progress_bar_height_material = 0x7f0a005f;
	public static final int abc_search_view_preferred_height = 0x7f0a0060;
	public static final int abc_search_view_preferred_width = 0x7f0a0061;
	public static final int abc_seekbar_track_background_height_material = 0x7f0a0062;
	public static final int abc_seekbar_track_progress_height_material = 0x7f0a0063;
	public static final int abc_select_dialog_padding_start_material = 0x7f0a0064;
	public static final int abc_switch_padding = 0x7f0a0038;
	public static final int abc_text_size_body_1_material = 0x7f0a0065;
	public static final int abc_text_size_body_2_material = 0x7f0a0066;
	public static final int abc_text_size_button_material = 0x7f0a0067;
	public static final int abc_text_size_caption_material = 0x7f0a0068;
	public static final int abc_text_size_display_1_material = 0x7f0a0069;
	public static final int abc_text_size_display_2_material = 0x7f0a006a;
	public static final int abc_text_size_display_3_material = 0x7f0a006b;
	public static final int abc_text_size_display_4_material = 0x7f0a006c;
	public static final int abc_text_size_headline_material = 0x7f0a006d;
	public static final int abc_text_size_large_material = 0x7f0a006e;
	public static final int abc_text_size_medium_material = 0x7f0a006f;
	public static final int abc_text_size_menu_header_material = 0x7f0a0070;
	public static final int abc_text_size_menu_material = 0x7f0a0071;
	public static final int abc_text_size_small_material = 0x7f0a0072;
	public static final int abc_text_size_subhead_material = 0x7f0a0073;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a002a;
	public static final int abc_text_size_title_material = 0x7f0a0074;
	public static final int abc_text_size_title_material_toolbar = 0x7f0a002b;
	/**
	 * Here the values run against the names: checkbox_dimens is 0x7f0a00b1 while checkbox_margin,
	 * which sorts after it, is 0x7f0a00af, lower by two.
	 */
	public static final int checkbox_dimens = 0x7f0a00b1;
	public static final int checkbox_margin = 0x7f0a00af;
	/**
	 * The five compat_ names hold 0x7f0a00b6 to 0x7f0a00ba. These sit above the abc_ values, which
	 * lie between 0x7f0a0027 and 0x7f0a0074, so the two sets of button and corner names never
	 * share a value.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f0a00b6;
	public static final int compat_button_inset_vertical_material = 0x7f0a00b7;
	public static final int compat_button_padding_horizontal_material = 0x7f0a00b8;
	public static final int compat_button_padding_vertical_material = 0x7f0a00b9;
	public static final int compat_control_corner_material = 0x7f0a00ba;
	/**
	 * Blank finals: these have no initializer, so Java requires the static block to assign each
	 * one exactly once, and a missing or repeated assignment is a compile error. Since no constant
	 * expression sits on the declaration, they are not compile-time constants. Readers load them
	 * at run time, they cannot be switch case labels or annotation values, and a new value takes
	 * effect without recompiling readers.
	 */
	public static final int default_bmb_bottomHamButtonTopMargin;
	public static final int default_bmb_buttonBottomMargin;
	public static final int default_bmb_buttonHorizontalMargin;
	public static final int default_bmb_buttonInclinedMargin;
	public static final int default_bmb_buttonLeftMargin;
	public static final int default_bmb_buttonRightMargin;
	public static final int default_bmb_buttonTopMargin;
	public static final int default_bmb_buttonVerticalMargin;
	public static final int default_bmb_button_radius;
	public static final int default_bmb_dotRadius;
	public static final int default_bmb_edgeInsetsBottom;
	public static final int default_bmb_edgeInsetsLeft;
	public static final int default_bmb_edgeInsetsRight;
	public static final int default_bmb_edgeInsetsTop;
	public static final int default_bmb_hamHeight;
	public static final int default_bmb_hamWidth;
	/**
	 * These two are inline constants even though blank default_bmb fields surround them. Their
	 * values 0x7f0a0010 and 0x7f0a0011 fall exactly between default_bmb_hamWidth (0x7f0a000f) and
	 * default_bmb_pieceCornerRadius (0x7f0a0012), which the static block assigns, so the inline
	 * and block values interleave.
	 */
	public static final int default_bmb_ham_button_height = 0x7f0a0010;
	public static final int default_bmb_ham_button_width = 0x7f0a0011;
	public static final int default_bmb_pieceCornerRadius;
	public static final int default_bmb_pieceHorizontalMargin;
	public static final int default_bmb_pieceInclinedMargin;
	public static final int default_bmb_pieceVerticalMargin;
	public static final int default_bmb_shadow_offset_x;
	public static final int default_bmb_shadow_offset_y;
	public static final int default_bmb_shadow_radius;
	public static final int default_bmb_shareLineWidth;
	public static final int default_bmb_sharedLineLength;
	/**
	 * The three circle size pairs are inline and hold the six consecutive values 0x7f0a001b to
	 * 0x7f0a0020. They start right after default_bmb_sharedLineLength, which the static block sets
	 * to 0x7f0a001a.
	 */
	public static final int default_bmb_simple_circle_height = 0x7f0a001b;
	public static final int default_bmb_simple_circle_width = 0x7f0a001c;
	public static final int default_bmb_text_inside_circle_height = 0x7f0a001d;
	public static final int default_bmb_text_inside_circle_width = 0x7f0a001e;
	public static final int default_bmb_text_outside_circle_height = 0x7f0a001f;
	public static final int default_bmb_text_outside_circle_width = 0x7f0a0020;
	public static final int default_card_height = 0x7f0a00b2;
	public static final int default_vertical_padding = 0x7f0a00b3;
	public static final int design_appbar_elevation = 0x7f0a0091;
	public static final int design_bottom_navigation_active_item_max_width = 0x7f0a0092;
	public static final int design_bottom_navigation_active_text_size = 0x7f0a0093;
	public static final int design_bottom_navigation_elevation = 0x7f0a0094;
	public static final int design_bottom_navigation_height = 0x7f0a0095;
	public static final int design_bottom_navigation_item_max_width = 0x7f0a0096;
	public static final int design_bottom_navigation_item_min_width = 0x7f0a0097;
	public static final int design_bottom_navigation_margin = 0x7f0a0098;
	public static final int design_bottom_navigation_shadow_height = 0x7f0a0099;
	public static final int design_bottom_navigation_text_size = 0x7f0a009a;
	public static final int design_bottom_sheet_modal_elevation = 0x7f0a009b;
	public static final int design_bottom_sheet_peek_height_min = 0x7f0a009c;
	/**
	 * Within the design_ group, values mostly rise with the names, from 0x7f0a0091 to 0x7f0a00ae.
	 * The exceptions are the navigation max width, the snackbar widths and corner radius, the
	 * two-line vertical padding and the scrollable tab width, which take 0x7f0a0089 to 0x7f0a0090.
	 */
	public static final int design_fab_border_width = 0x7f0a009d;
	public static final int design_fab_elevation = 0x7f0a009e;
	public static final int design_fab_image_size = 0x7f0a009f;
	public static final int design_fab_size_mini = 0x7f0a00a0;
	public static final int design_fab_size_normal = 0x7f0a00a1;
	public static final int design_fab_translation_z_pressed = 0x7f0a00a2;
	public static final int design_navigation_elevation = 0x7f0a00a3;
	public static final int design_navigation_icon_padding = 0x7f0a00a4;
	public static final int design_navigation_icon_size = 0x7f0a00a5;
	public static final int design_navigation_max_width = 0x7f0a0089;
	public static final int design_navigation_padding_bottom = 0x7f0a00a6;
	public static final int design_navigation_separator_vertical_padding = 0x7f0a00a7;
	public static final int design_snackbar_action_inline_max_width = 0x7f0a008a;
	public static final int design_snackbar_background_corner_radius = 0x7f0a008b;
	public static final int design_snackbar_elevation = 0x7f0a00a8;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f0a008c;
	public static final int design_snackbar_max_width = 0x7f0a008d;
	public static final int design_snackbar_min_width = 0x7f0a008e;
	public static final int design_snackbar_padding_horizontal = 0x7f0a00a9;
	public static final int design_snackbar_padding_vertical = 0x7f0a00aa;
	public static final int design_snackbar_padding_vertical_2lines = 0x7f0a008f;
	public static final int design_snackbar_text_size = 0x7f0a00ab;
	public static final int design_tab_max_width = 0x7f0a00ac;
	public static final int design_tab_scrollable_min_width = 0x7f0a0090;
	public static final int design_tab_text_size = 0x7f0a00ad;
	public static final int design_tab_text_size_2line = 0x7f0a00ae;
	public static final int disabled_alpha_material_dark = 0x7f0a0075;
	public static final int disabled_alpha_material_light = 0x7f0a0076;
	/**
	 * fab_size_mini (0x7f0a0021) and design_fab_size_mini (0x7f0a00a0) are distinct constants, and
	 * so are the two normal sizes (0x7f0a0022 and 0x7f0a00a1). Code that reads one cannot assume
	 * it gets the other.
	 */
	public static final int fab_size_mini = 0x7f0a0021;
	public static final int fab_size_normal = 0x7f0a0022;
	public static final int highlight_alpha_material_colored = 0x7f0a0077;
	public static final int highlight_alpha_material_dark = 0x7f0a0078;
	public static final int highlight_alpha_material_light = 0x7f0a0079;
	public static final int hint_alpha_material_dark = 0x7f0a007a;
	public static final int hint_alpha_material_light = 0x7f0a007b;
	public static final int hint_pressed_alpha_material_dark = 0x7f0a007c;
	public static final int hint_pressed_alpha_material_light = 0x7f0a007d;
	/**
	 * The three item_touch_helper names hold the consecutive values 0x7f0a0024 to 0x7f0a0026, just
	 * above labels_text_size at 0x7f0a0023.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0024;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0025;
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a0026;
	public static final int labels_text_size = 0x7f0a0023;
	public static final int margin_medium = 0x7f0a00b4;
	public static final int margin_small = 0x7f0a00b5;
	/**
	 * The notification_ values are split into two groups: five names take low ones (0x7f0a0037 and
	 * 0x7f0a0039 to 0x7f0a003b), and the rest run from 0x7f0a007e to 0x7f0a0088.
	 */
	public static final int notification_action_icon_size = 0x7f0a007e;
	public static final int notification_action_text_size = 0x7f0a007f;
	public static final int notification_big_circle_margin = 0x7f0a0080;
	public static final int notification_content_margin_start = 0x7f0a0039;
	public static final int notification_large_icon_height = 0x7f0a0081;
	public static final int notification_large_icon_width = 0x7f0a0082;
	public static final int notification_main_column_padding_top = 0x7f0a003a;
	public static final int notification_media_narrow_margin = 0x7f0a003b;
	public static final int notification_right_icon_size = 0x7f0a0083;
	public static final int notification_right_side_padding_top = 0x7f0a0037;
	public static final int notification_small_icon_background_padding = 0x7f0a0084;
	public static final int notification_small_icon_size_as_large = 0x7f0a0085;
	public static final int notification_subtext_size = 0x7f0a0086;
	public static final int notification_top_pad = 0x7f0a0087;
	public static final int notification_top_pad_large_text = 0x7f0a0088;
	/**
	 * Declared last, this field does not hold the highest value: it is 0x7f0a00b0, while
	 * compat_control_corner_material holds 0x7f0a00ba.
	 */
	public static final int toolbar_image_margin = 0x7f0a00b0;

	static {
		// This static block runs once, when the class is initialized, and gives each blank
		// default_bmb field its value, for example default_bmb_hamWidth gets 0x7f0a000f. Reading
		// an inline field from another class does not set this block off, because that value was
		// copied into the reader when it was compiled. No assignment reads another field, so the
		// order of these lines does not change any result.
		default_bmb_bottomHamButtonTopMargin = 0x7f0a0000;
		default_bmb_buttonBottomMargin = 0x7f0a0001;
		default_bmb_buttonHorizontalMargin = 0x7f0a0002;
		default_bmb_buttonInclinedMargin = 0x7f0a0003;
		default_bmb_buttonLeftMargin = 0x7f0a0004;
		default_bmb_buttonRightMargin = 0x7f0a0005;
		default_bmb_buttonTopMargin = 0x7f0a0006;
		default_bmb_buttonVerticalMargin = 0x7f0a0007;
		default_bmb_button_radius = 0x7f0a0008;
		default_bmb_dotRadius = 0x7f0a0009;
		default_bmb_edgeInsetsBottom = 0x7f0a000a;
		default_bmb_edgeInsetsLeft = 0x7f0a000b;
		default_bmb_edgeInsetsRight = 0x7f0a000c;
		default_bmb_edgeInsetsTop = 0x7f0a000d;
		default_bmb_hamHeight = 0x7f0a000e;
		default_bmb_hamWidth = 0x7f0a000f;
		default_bmb_pieceCornerRadius = 0x7f0a0012;
		default_bmb_pieceHorizontalMargin = 0x7f0a0013;
		default_bmb_pieceInclinedMargin = 0x7f0a0014;
		default_bmb_pieceVerticalMargin = 0x7f0a0015;
		default_bmb_shadow_offset_x = 0x7f0a0016;
		default_bmb_shadow_offset_y = 0x7f0a0017;
		default_bmb_shadow_radius = 0x7f0a0018;
		default_bmb_shareLineWidth = 0x7f0a0019;
		default_bmb_sharedLineLength = 0x7f0a001a;
	}
}
