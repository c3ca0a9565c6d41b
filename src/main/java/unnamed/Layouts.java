/*
 * Holds one int constant for each layout name, and every value has the high half 0x7f03. Unlike
 * the other holders, values here rise by exactly one in declaration order, from 0x7f030000 for
 * abc_action_bar_title_item up to 0x7f03006c for termsofservice. The five bmb names are blank
 * finals that the static block assigns. Their values 0x7f030023 to 0x7f030027 fill the gap between
 * attachment_receiver and browser_main.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. Java adds a public no-argument constructor because
 * none is declared, but every field is static, so an instance carries nothing.
 */
public final class Layouts {
	/**
	 * Inline constants like this one are compile-time constants. Their value is copied into each
	 * reader when it is compiled, so a change here only reaches readers that are rebuilt.
	 */
	public static final int abc_action_bar_title_item = 0x7f030000;
	public static final int abc_action_bar_up_container = 0x7f030001;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
	public static final int abc_action_menu_item_layout = 0x7f030003;
	public static final int abc_action_menu_layout = 0x7f030004;
	public static final int abc_action_mode_bar = 0x7f030005;
	public static final int abc_action_mode_close_item_material = 0x7f030006;
	public static final int abc_activity_chooser_view = 0x7f030007;
	public static final int abc_activity_chooser_view_list_item = 0x7f030008;
	public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
	public static final int abc_alert_dialog_material = 0x7f03000a;
	public static final int abc_alert_dialog_title_material = 0x7f03000b;
	public static final int abc_dialog_title_material = 0x7f03000c;
	public static final int abc_expanded_menu_layout = 0x7f03000d;
	public static final int abc_list_menu_item_checkbox = 0x7f03000e;
	public static final int abc_list_menu_item_icon = 0x7f03000f;
	public static final int abc_list_menu_item_layout = 0x7f030010;
	public static final int abc_list_menu_item_radio = 0x7f030011;
	public static final int abc_popup_menu_header_item_layout = 0x7f030012;
	public static final int abc_popup_menu_item_layout = 0x7f030013;
	public static final int abc_screen_content_include = 0x7f030014;
	public static final int abc_screen_simple = 0x7f030015;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f030016;
	public static final int abc_screen_toolbar = 0x7f030017;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f030018;
	public static final int abc_search_view = 0x7f030019;
	public static final int abc_select_dialog_material = 0x7f03001a;
	/**
	 * The sequence goes on without a break from the last abc_ name at 0x7f03001a, because abc_
	 * sorts before about ('c' comes before 'o').
	 */
	public static final int about = 0x7f03001b;
	public static final int account_layout = 0x7f03001c;
	public static final int activity_help = 0x7f03001d;
	public static final int activity_rewards = 0x7f03001e;
	public static final int add_proxy = 0x7f03001f;
	public static final int add_server = 0x7f030020;
	public static final int add_shortcut = 0x7f030021;
	/**
	 * attachment_receiver holds 0x7f030022, the last inline value before the five bmb names that
	 * the static block assigns.
	 */
	public static final int attachment_receiver = 0x7f030022;
	/**
	 * These five have no initializer, so the static block must assign each exactly once or the
	 * class fails to compile. As a result they are read at run time rather than copied into
	 * readers, and they cannot be switch case labels or annotation values.
	 */
	public static final int bmb;
	public static final int bmb_ham_button;
	public static final int bmb_simple_circle_button;
	public static final int bmb_text_inside_circle_button;
	public static final int bmb_text_outside_circle_button;
	/**
	 * browser_main picks up the sequence at 0x7f030028, right after the block-assigned range. Any
	 * inline value from 0x7f030023 to 0x7f030027 would therefore equal one of the bmb constants.
	 */
	public static final int browser_main = 0x7f030028;
	public static final int cert_warn = 0x7f030029;
	public static final int choose_update_dialog = 0x7f03002a;
	public static final int connection_type = 0x7f03002b;
	public static final int cr_dialog = 0x7f03002c;
	public static final int create_shortcut_dialog = 0x7f03002d;
	public static final int custom_payload_input = 0x7f03002e;
	public static final int custom_storage_list = 0x7f03002f;
	public static final int design_bottom_navigation_item = 0x7f030030;
	public static final int design_bottom_sheet_dialog = 0x7f030031;
	public static final int design_layout_snackbar = 0x7f030032;
	public static final int design_layout_snackbar_include = 0x7f030033;
	public static final int design_layout_tab_icon = 0x7f030034;
	public static final int design_layout_tab_text = 0x7f030035;
	public static final int design_menu_item_action_area = 0x7f030036;
	public static final int design_navigation_item = 0x7f030037;
	public static final int design_navigation_item_header = 0x7f030038;
	public static final int design_navigation_item_separator = 0x7f030039;
	public static final int design_navigation_item_subheader = 0x7f03003a;
	public static final int design_navigation_menu = 0x7f03003b;
	public static final int design_navigation_menu_item = 0x7f03003c;
	public static final int design_text_input_password_icon = 0x7f03003d;
	public static final int dialog_import = 0x7f03003e;
	public static final int duration_dialog = 0x7f03003f;
	public static final int expandable_cardview = 0x7f030040;
	public static final int file_dialog_main = 0x7f030041;
	public static final int file_dialog_row = 0x7f030042;
	public static final int form = 0x7f030043;
	public static final int generator_main = 0x7f030044;
	public static final int home = 0x7f030045;
	public static final int import_adapter = 0x7f030046;
	public static final int import_profile = 0x7f030047;
	public static final int import_server_item = 0x7f030048;
	public static final int item = 0x7f030049;
	public static final int layout_new_folder_iv = 0x7f03004a;
	public static final int lodixyruss_graph = 0x7f03004b;
	public static final int log = 0x7f03004c;
	public static final int log_activity = 0x7f03004d;
	public static final int log_item = 0x7f03004e;
	public static final int network_item = 0x7f03004f;
	public static final int notification_action = 0x7f030050;
	public static final int notification_action_tombstone = 0x7f030051;
	public static final int notification_media_action = 0x7f030052;
	public static final int notification_media_cancel_action = 0x7f030053;
	public static final int notification_template_big_media = 0x7f030054;
	public static final int notification_template_big_media_custom = 0x7f030055;
	public static final int notification_template_big_media_narrow = 0x7f030056;
	public static final int notification_template_big_media_narrow_custom = 0x7f030057;
	public static final int notification_template_custom_big = 0x7f030058;
	public static final int notification_template_icon_group = 0x7f030059;
	public static final int notification_template_lines_media = 0x7f03005a;
	public static final int notification_template_media = 0x7f03005b;
	public static final int notification_template_media_custom = 0x7f03005c;
	public static final int notification_template_part_chronometer = 0x7f03005d;
	public static final int notification_template_part_time = 0x7f03005e;
	public static final int proxy_creds = 0x7f03005f;
	public static final int rename_profile_dialog = 0x7f030060;
	public static final int row_custom_paths = 0x7f030061;
	public static final int row_paths = 0x7f030062;
	public static final int row_storage = 0x7f030063;
	public static final int select_dialog_item_material = 0x7f030064;
	public static final int select_dialog_multichoice_material = 0x7f030065;
	public static final int select_dialog_singlechoice_material = 0x7f030066;
	public static final int server_item = 0x7f030067;
	public static final int splash = 0x7f030068;
	public static final int stats = 0x7f030069;
	public static final int storage_list = 0x7f03006a;
	public static final int support_simple_spinner_dropdown_item = 0x7f03006b;
	/**
	 * termsofservice is declared last and also holds the highest value, 0x7f03006c, which fits the
	 * rule here that each value is one more than the value declared before it.
	 */
	public static final int termsofservice = 0x7f03006c;

	static {
		// Runs once when the class is initialized and sets bmb to 0x7f030023. Each following bmb
		// layout name gets the next value, ending with bmb_text_outside_circle_button at
		// 0x7f030027.
		bmb = 0x7f030023;
		bmb_ham_button = 0x7f030024;
		bmb_simple_circle_button = 0x7f030025;
		bmb_text_inside_circle_button = 0x7f030026;
		bmb_text_outside_circle_button = 0x7f030027;
	}
}
