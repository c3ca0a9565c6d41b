/*
 * Holds a flat table of named int constants for dimension keys, with no methods and no logic;
 * callers read them directly as DimenIds.name. Every field is public static final and set from an
 * int literal, so each one is a compile-time constant. Fields are listed in name order, not value
 * order, and the values shown run from 2131361792 up to 2131361978. Because names are sorted and
 * values are not, a field's position says nothing about its number.
 */
package unnamed;

/**
 * All dimension identifiers.
 */
public final class DimenIds {

    /**
     * A static final int set from a literal is a constant variable, so Java copies its number into
     * every class that reads it at compile time. If a value here changes, the classes that use it
     * must be recompiled, or they keep the old number. This field is 2131361843, and the run
     * continues at 2131361844 just below.
     */
    public static final int abc_action_bar_content_inset_material = 2131361843;

    public static final int abc_action_bar_content_inset_with_nav = 2131361844;

    /**
     * At 2131361832 this is lower than the two fields above it, so file order already stops
     * matching value order here. To see which numbers are taken, check the values themselves, not
     * the alphabetical neighbours.
     */
    public static final int abc_action_bar_default_height_material = 2131361832;

    public static final int abc_action_bar_default_padding_end_material = 2131361845;

    public static final int abc_action_bar_default_padding_start_material = 2131361846;

    public static final int abc_action_bar_elevation_material = 2131361852;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131361853;

    public static final int abc_action_bar_overflow_padding_end_material = 2131361854;

    public static final int abc_action_bar_overflow_padding_start_material = 2131361855;

    /**
     * 2131361833 follows the default height above at 2131361832. Together with the alert dialog
     * bar height below at 2131361831, these form a low run that sits apart from the other action
     * bar entries.
     */
    public static final int abc_action_bar_progress_bar_size = 2131361833;

    /**
     * The stacked height and stacked tab width hold adjacent values, 2131361856 and 2131361857,
     * and they continue the run that started at the overflow padding entries.
     */
    public static final int abc_action_bar_stacked_max_height = 2131361856;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361857;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361858;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131361859;

    public static final int abc_action_button_min_height_material = 2131361860;

    public static final int abc_action_button_min_width_material = 2131361861;

    public static final int abc_action_button_min_width_overflow_material = 2131361862;

    /**
     * 2131361831 is the lowest value among the abc_ names, one below the default action bar
     * height.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131361831;

    /**
     * From here through the text size entries, each field except abc_switch_padding and the two
     * toolbar text sizes takes the next integer in file order. The run goes 2131361863,
     * 2131361864, 2131361865 and so on up to 2131361908.
     */
    public static final int abc_button_inset_horizontal_material = 2131361863;

    public static final int abc_button_inset_vertical_material = 2131361864;

    public static final int abc_button_padding_horizontal_material = 2131361865;

    public static final int abc_button_padding_vertical_material = 2131361866;

    public static final int abc_cascading_menus_min_smallest_width = 2131361867;

    /**
     * 2131361836 sits just below the dialog size block that follows. That block counts up without
     * gaps to the action bar inset at 2131361843.
     */
    public static final int abc_config_prefDialogWidth = 2131361836;

    public static final int abc_control_corner_material = 2131361868;

    public static final int abc_control_inset_material = 2131361869;

    public static final int abc_control_padding_material = 2131361870;

    /**
     * The four fixed sizes and the two minimum widths take 2131361837 through 2131361842 in the
     * order they are listed.
     */
    public static final int abc_dialog_fixed_height_major = 2131361837;

    public static final int abc_dialog_fixed_height_minor = 2131361838;

    public static final int abc_dialog_fixed_width_major = 2131361839;

    public static final int abc_dialog_fixed_width_minor = 2131361840;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131361871;

    public static final int abc_dialog_list_padding_top_no_title = 2131361872;

    public static final int abc_dialog_min_width_major = 2131361841;

    public static final int abc_dialog_min_width_minor = 2131361842;

    public static final int abc_dialog_padding_material = 2131361873;

    public static final int abc_dialog_padding_top_material = 2131361874;

    public static final int abc_dialog_title_divider_material = 2131361875;

    public static final int abc_disabled_alpha_material_dark = 2131361876;

    public static final int abc_disabled_alpha_material_light = 2131361877;

    public static final int abc_dropdownitem_icon_width = 2131361878;

    public static final int abc_dropdownitem_text_padding_left = 2131361879;

    public static final int abc_dropdownitem_text_padding_right = 2131361880;

    public static final int abc_edit_text_inset_bottom_material = 2131361881;

    public static final int abc_edit_text_inset_horizontal_material = 2131361882;

    public static final int abc_edit_text_inset_top_material = 2131361883;

    public static final int abc_floating_window_z = 2131361884;

    public static final int abc_list_item_padding_horizontal_material = 2131361885;

    public static final int abc_panel_menu_list_width = 2131361886;

    public static final int abc_progress_bar_height_material = 2131361887;

    public static final int abc_search_view_preferred_height = 2131361888;

    public static final int abc_search_view_preferred_width = 2131361889;

    public static final int abc_seekbar_track_background_height_material = 2131361890;

    public static final int abc_seekbar_track_progress_height_material = 2131361891;

    public static final int abc_select_dialog_padding_start_material = 2131361892;

    /**
     * 2131361848 is out of step with its neighbours, which sit in the 2131361890s. Its number
     * falls between the notification entries at 2131361847 and 2131361849.
     */
    public static final int abc_switch_padding = 2131361848;

    public static final int abc_text_size_body_1_material = 2131361893;

    public static final int abc_text_size_body_2_material = 2131361894;

    public static final int abc_text_size_button_material = 2131361895;

    public static final int abc_text_size_caption_material = 2131361896;

    public static final int abc_text_size_display_1_material = 2131361897;

    public static final int abc_text_size_display_2_material = 2131361898;

    public static final int abc_text_size_display_3_material = 2131361899;

    public static final int abc_text_size_display_4_material = 2131361900;

    public static final int abc_text_size_headline_material = 2131361901;

    public static final int abc_text_size_large_material = 2131361902;

    public static final int abc_text_size_medium_material = 2131361903;

    public static final int abc_text_size_menu_header_material = 2131361904;

    public static final int abc_text_size_menu_material = 2131361905;

    public static final int abc_text_size_small_material = 2131361906;

    public static final int abc_text_size_subhead_material = 2131361907;

    /**
     * The toolbar subtitle size is 2131361834, not part of the 2131361893–2131361908 text size run
     * around it. The toolbar title size below, at 2131361835, follows it directly.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131361834;

    public static final int abc_text_size_title_material = 2131361908;

    public static final int abc_text_size_title_material_toolbar = 2131361835;

    /**
     * checkbox_dimens is 2131361969 and checkbox_margin is 2131361967, so here the higher value is
     * listed first. toolbar_image_margin at the end of the class holds 2131361968, the value
     * between them.
     */
    public static final int checkbox_dimens = 2131361969;

    public static final int checkbox_margin = 2131361967;

    /**
     * The five compat_ entries take 2131361974 through 2131361978 in order, and 2131361978 is the
     * highest value in the class.
     */
    public static final int compat_button_inset_horizontal_material = 2131361974;

    public static final int compat_button_inset_vertical_material = 2131361975;

    public static final int compat_button_padding_horizontal_material = 2131361976;

    public static final int compat_button_padding_vertical_material = 2131361977;

    public static final int compat_control_corner_material = 2131361978;

    /**
     * The default_bmb_ entries form one unbroken block of 33 fields. They run in file order from
     * 2131361792, the lowest value in the class, to 2131361824. Adding an entry inside this block
     * would change the value order of everything after it unless a new number is used.
     */
    public static final int default_bmb_bottomHamButtonTopMargin = 2131361792;

    public static final int default_bmb_buttonBottomMargin = 2131361793;

    public static final int default_bmb_buttonHorizontalMargin = 2131361794;

    public static final int default_bmb_buttonInclinedMargin = 2131361795;

    public static final int default_bmb_buttonLeftMargin = 2131361796;

    public static final int default_bmb_buttonRightMargin = 2131361797;

    public static final int default_bmb_buttonTopMargin = 2131361798;

    public static final int default_bmb_buttonVerticalMargin = 2131361799;

    public static final int default_bmb_button_radius = 2131361800;

    public static final int default_bmb_dotRadius = 2131361801;

    public static final int default_bmb_edgeInsetsBottom = 2131361802;

    public static final int default_bmb_edgeInsetsLeft = 2131361803;

    public static final int default_bmb_edgeInsetsRight = 2131361804;

    public static final int default_bmb_edgeInsetsTop = 2131361805;

    public static final int default_bmb_hamHeight = 2131361806;

    public static final int default_bmb_hamWidth = 2131361807;

    public static final int default_bmb_ham_button_height = 2131361808;

    public static final int default_bmb_ham_button_width = 2131361809;

    public static final int default_bmb_pieceCornerRadius = 2131361810;

    public static final int default_bmb_pieceHorizontalMargin = 2131361811;

    public static final int default_bmb_pieceInclinedMargin = 2131361812;

    public static final int default_bmb_pieceVerticalMargin = 2131361813;

    public static final int default_bmb_shadow_offset_x = 2131361814;

    public static final int default_bmb_shadow_offset_y = 2131361815;

    public static final int default_bmb_shadow_radius = 2131361816;

    public static final int default_bmb_shareLineWidth = 2131361817;

    public static final int default_bmb_sharedLineLength = 2131361818;

    public static final int default_bmb_simple_circle_height = 2131361819;

    public static final int default_bmb_simple_circle_width = 2131361820;

    public static final int default_bmb_text_inside_circle_height = 2131361821;

    public static final int default_bmb_text_inside_circle_width = 2131361822;

    public static final int default_bmb_text_outside_circle_height = 2131361823;

    public static final int default_bmb_text_outside_circle_width = 2131361824;

    /**
     * The card height and vertical padding take 2131361970 and 2131361971. They sit just above
     * checkbox_dimens and below margin_medium.
     */
    public static final int default_card_height = 2131361970;

    public static final int default_vertical_padding = 2131361971;

    /**
     * Most design_ entries rise one by one from 2131361937 to 2131361966. Eight entries instead
     * take 2131361929 through 2131361936 in the order they appear: the navigation max width,
     * several snackbar sizes and the scrollable tab minimum width.
     */
    public static final int design_appbar_elevation = 2131361937;

    public static final int design_bottom_navigation_active_item_max_width = 2131361938;

    public static final int design_bottom_navigation_active_text_size = 2131361939;

    public static final int design_bottom_navigation_elevation = 2131361940;

    public static final int design_bottom_navigation_height = 2131361941;

    public static final int design_bottom_navigation_item_max_width = 2131361942;

    public static final int design_bottom_navigation_item_min_width = 2131361943;

    public static final int design_bottom_navigation_margin = 2131361944;

    public static final int design_bottom_navigation_shadow_height = 2131361945;

    public static final int design_bottom_navigation_text_size = 2131361946;

    public static final int design_bottom_sheet_modal_elevation = 2131361947;

    public static final int design_bottom_sheet_peek_height_min = 2131361948;

    public static final int design_fab_border_width = 2131361949;

    public static final int design_fab_elevation = 2131361950;

    public static final int design_fab_image_size = 2131361951;

    public static final int design_fab_size_mini = 2131361952;

    public static final int design_fab_size_normal = 2131361953;

    public static final int design_fab_translation_z_pressed = 2131361954;

    public static final int design_navigation_elevation = 2131361955;

    public static final int design_navigation_icon_padding = 2131361956;

    public static final int design_navigation_icon_size = 2131361957;

    public static final int design_navigation_max_width = 2131361929;

    public static final int design_navigation_padding_bottom = 2131361958;

    public static final int design_navigation_separator_vertical_padding = 2131361959;

    public static final int design_snackbar_action_inline_max_width = 2131361930;

    public static final int design_snackbar_background_corner_radius = 2131361931;

    public static final int design_snackbar_elevation = 2131361960;

    public static final int design_snackbar_extra_spacing_horizontal = 2131361932;

    public static final int design_snackbar_max_width = 2131361933;

    public static final int design_snackbar_min_width = 2131361934;

    public static final int design_snackbar_padding_horizontal = 2131361961;

    public static final int design_snackbar_padding_vertical = 2131361962;

    public static final int design_snackbar_padding_vertical_2lines = 2131361935;

    public static final int design_snackbar_text_size = 2131361963;

    public static final int design_tab_max_width = 2131361964;

    public static final int design_tab_scrollable_min_width = 2131361936;

    public static final int design_tab_text_size = 2131361965;

    public static final int design_tab_text_size_2line = 2131361966;

    /**
     * These two keys, 2131361909 and 2131361910, are separate from the abc_disabled_alpha pair at
     * 2131361876 and 2131361877. Changing one pair does not affect the other.
     */
    public static final int disabled_alpha_material_dark = 2131361909;

    public static final int disabled_alpha_material_light = 2131361910;

    /**
     * fab_size_mini and fab_size_normal are 2131361825 and 2131361826. They are different keys
     * from design_fab_size_mini and design_fab_size_normal at 2131361952 and 2131361953.
     */
    public static final int fab_size_mini = 2131361825;

    public static final int fab_size_normal = 2131361826;

    /**
     * The highlight and hint alpha entries run without gaps from 2131361911 to 2131361917. This
     * continues directly from the disabled alpha pair above.
     */
    public static final int highlight_alpha_material_colored = 2131361911;

    public static final int highlight_alpha_material_dark = 2131361912;

    public static final int highlight_alpha_material_light = 2131361913;

    public static final int hint_alpha_material_dark = 2131361914;

    public static final int hint_alpha_material_light = 2131361915;

    public static final int hint_pressed_alpha_material_dark = 2131361916;

    public static final int hint_pressed_alpha_material_light = 2131361917;

    /**
     * The three touch helper entries take 2131361828 through 2131361830. Together with
     * labels_text_size at 2131361827 and the fab pair, they fill the space between the
     * default_bmb_ block and the abc_ entries.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361828;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131361829;

    public static final int item_touch_helper_swipe_escape_velocity = 2131361830;

    public static final int labels_text_size = 2131361827;

    /**
     * margin_medium and margin_small hold 2131361972 and 2131361973, just below the compat_ run.
     */
    public static final int margin_medium = 2131361972;

    public static final int margin_small = 2131361973;

    /**
     * Most notification entries rise from 2131361918 to 2131361928. Four of them instead hold
     * lower numbers: the content margin start, the column top padding, the narrow media margin and
     * the right side top padding. Those values interleave with the abc_ action bar block.
     */
    public static final int notification_action_icon_size = 2131361918;

    public static final int notification_action_text_size = 2131361919;

    public static final int notification_big_circle_margin = 2131361920;

    public static final int notification_content_margin_start = 2131361849;

    public static final int notification_large_icon_height = 2131361921;

    public static final int notification_large_icon_width = 2131361922;

    public static final int notification_main_column_padding_top = 2131361850;

    public static final int notification_media_narrow_margin = 2131361851;

    public static final int notification_right_icon_size = 2131361923;

    public static final int notification_right_side_padding_top = 2131361847;

    public static final int notification_small_icon_background_padding = 2131361924;

    public static final int notification_small_icon_size_as_large = 2131361925;

    public static final int notification_subtext_size = 2131361926;

    public static final int notification_top_pad = 2131361927;

    public static final int notification_top_pad_large_text = 2131361928;

    /**
     * 2131361968 is the value between checkbox_margin and checkbox_dimens. This last field closes
     * the 2131361967–2131361969 group even though it is listed far from them.
     */
    public static final int toolbar_image_margin = 2131361968;

}
