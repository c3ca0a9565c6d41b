/*
 * Holds Android layout resource IDs as int constants, the values taken by inflation calls such as
 * setContentView or LayoutInflater.inflate. The 109 values run without a gap from 2130903040
 * (0x7F030000, entry 0) to 2130903148 (0x7F03006C, entry 108), in the order the fields are
 * declared. Type byte 0x03 keeps them apart from the color IDs, which use 0x09. Four fields are
 * blank finals filled in by the static initializer when the class is first initialized; the rest
 * are compile-time constants.
 */
package unnamed;

/**
 * Contains resource IDs for all resources of type layout.
 */
public final class LayoutResources {

  /**
   * Entry 0 of the layout type. 2130903040 − 2130706432 (0x7F000000) = 196608 = 0x30000, which is
   * type 3, index 0.
   */
  public static final int abc_action_bar_title_item = 2130903040;

  public static final int abc_action_bar_up_container = 2130903041;

  public static final int abc_action_bar_view_list_nav_layout = 2130903042;

  public static final int abc_action_menu_item_layout = 2130903043;

  public static final int abc_action_menu_layout = 2130903044;

  public static final int abc_action_mode_bar = 2130903045;

  public static final int abc_action_mode_close_item_material = 2130903046;

  public static final int abc_activity_chooser_view = 2130903047;

  public static final int abc_activity_chooser_view_list_item = 2130903048;

  public static final int abc_alert_dialog_button_bar_material = 2130903049;

  public static final int abc_alert_dialog_material = 2130903050;

  public static final int abc_alert_dialog_title_material = 2130903051;

  public static final int abc_dialog_title_material = 2130903052;

  public static final int abc_expanded_menu_layout = 2130903053;

  public static final int abc_list_menu_item_checkbox = 2130903054;

  public static final int abc_list_menu_item_icon = 2130903055;

  public static final int abc_list_menu_item_layout = 2130903056;

  public static final int abc_list_menu_item_radio = 2130903057;

  public static final int abc_popup_menu_header_item_layout = 2130903058;

  public static final int abc_popup_menu_item_layout = 2130903059;

  public static final int abc_screen_content_include = 2130903060;

  public static final int abc_screen_simple = 2130903061;

  public static final int abc_screen_simple_overlay_action_mode = 2130903062;

  public static final int abc_screen_toolbar = 2130903063;

  public static final int abc_search_dropdown_item_icons_2line = 2130903064;

  public static final int abc_search_view = 2130903065;

  public static final int abc_select_dialog_material = 2130903066;

  public static final int about = 2130903067;

  public static final int account_layout = 2130903068;

  public static final int activity_help = 2130903069;

  public static final int activity_rewards = 2130903070;

  public static final int add_proxy = 2130903071;

  public static final int add_server = 2130903072;

  public static final int add_shortcut = 2130903073;

  public static final int attachment_receiver = 2130903074;

  public static final int bmb = 2130903075;

  public static final int bmb_ham_button = 2130903076;

  public static final int bmb_simple_circle_button = 2130903077;

  public static final int bmb_text_inside_circle_button = 2130903078;

  public static final int bmb_text_outside_circle_button = 2130903079;

  public static final int browser_main = 2130903080;

  public static final int cert_warn = 2130903081;

  public static final int choose_update_dialog = 2130903082;

  public static final int connection_type = 2130903083;

  public static final int cr_dialog = 2130903084;

  public static final int create_shortcut_dialog = 2130903085;

  public static final int custom_payload_input = 2130903086;

  /**
   * Left unassigned here; the static block gives it 2130903087, the single slot between
   * custom_payload_input (…086) and design_bottom_navigation_item (…088). Because it is not a
   * compile-time constant, other classes read it at run time and cannot use it as a switch case
   * label.
   */
  public static final int custom_storage_list;

  public static final int design_bottom_navigation_item = 2130903088;

  public static final int design_bottom_sheet_dialog = 2130903089;

  public static final int design_layout_snackbar = 2130903090;

  public static final int design_layout_snackbar_include = 2130903091;

  public static final int design_layout_tab_icon = 2130903092;

  public static final int design_layout_tab_text = 2130903093;

  public static final int design_menu_item_action_area = 2130903094;

  public static final int design_navigation_item = 2130903095;

  public static final int design_navigation_item_header = 2130903096;

  public static final int design_navigation_item_separator = 2130903097;

  public static final int design_navigation_item_subheader = 2130903098;

  public static final int design_navigation_menu = 2130903099;

  public static final int design_navigation_menu_item = 2130903100;

  public static final int design_text_input_password_icon = 2130903101;

  public static final int dialog_import = 2130903102;

  public static final int duration_dialog = 2130903103;

  public static final int expandable_cardview = 2130903104;

  public static final int file_dialog_main = 2130903105;

  public static final int file_dialog_row = 2130903106;

  public static final int form = 2130903107;

  public static final int generator_main = 2130903108;

  public static final int home = 2130903109;

  public static final int import_adapter = 2130903110;

  public static final int import_profile = 2130903111;

  public static final int import_server_item = 2130903112;

  public static final int item = 2130903113;

  public static final int layout_new_folder_iv = 2130903114;

  public static final int lodixyruss_graph = 2130903115;

  public static final int log = 2130903116;

  public static final int log_activity = 2130903117;

  public static final int log_item = 2130903118;

  public static final int network_item = 2130903119;

  public static final int notification_action = 2130903120;

  public static final int notification_action_tombstone = 2130903121;

  public static final int notification_media_action = 2130903122;

  public static final int notification_media_cancel_action = 2130903123;

  public static final int notification_template_big_media = 2130903124;

  public static final int notification_template_big_media_custom = 2130903125;

  public static final int notification_template_big_media_narrow = 2130903126;

  public static final int notification_template_big_media_narrow_custom = 2130903127;

  public static final int notification_template_custom_big = 2130903128;

  public static final int notification_template_icon_group = 2130903129;

  public static final int notification_template_lines_media = 2130903130;

  public static final int notification_template_media = 2130903131;

  public static final int notification_template_media_custom = 2130903132;

  public static final int notification_template_part_chronometer = 2130903133;

  public static final int notification_template_part_time = 2130903134;

  public static final int proxy_creds = 2130903135;

  public static final int rename_profile_dialog = 2130903136;

  /**
   * Takes 2130903137 from the static block, the slot between rename_profile_dialog (…136) and
   * row_paths (…138).
   */
  public static final int row_custom_paths;

  public static final int row_paths = 2130903138;

  /**
   * Takes 2130903139 from the static block, between row_paths (…138) and
   * select_dialog_item_material (…140).
   */
  public static final int row_storage;

  public static final int select_dialog_item_material = 2130903140;

  public static final int select_dialog_multichoice_material = 2130903141;

  public static final int select_dialog_singlechoice_material = 2130903142;

  public static final int server_item = 2130903143;

  public static final int splash = 2130903144;

  public static final int stats = 2130903145;

  /**
   * Takes 2130903146 from the static block, between stats (…145) and
   * support_simple_spinner_dropdown_item (…147).
   */
  public static final int storage_list;

  public static final int support_simple_spinner_dropdown_item = 2130903147;

  /**
   * Highest layout ID: 2130903148 = 0x7F03006C, entry 108.
   */
  public static final int termsofservice = 2130903148;

  static {
    // Each of these four assignments runs once during class initialization. A blank static final
    // must be assigned exactly once on every path through the static initializers, so each line
    // has to stay and none may be repeated.
    custom_storage_list = 2130903087;
    row_custom_paths = 2130903137;
    row_storage = 2130903139;
    storage_list = 2130903146;
  }
}
