/*
 * Holds Android color resource IDs as public int constants; none of the values is itself a color.
 * Each value packs, in the standard Android 0xPPTTEEEE form, a package byte, a type byte and an
 * entry index. Every value here lies between 2131296256 (0x7F090000) and 2131296431 (0x7F0900AF),
 * so all share package 0x7F and type 0x09 and differ only in the entry index. The class has no
 * methods and no mutable state. The only code that runs is the static initializer, which assigns
 * colorPrimary when the class is first initialized.
 */
package unnamed;

/**
 * Contains resource IDs for all resources of type color.
 */
public final class ColorResources {

  /**
   * The number is the ID the resource table assigns to this entry: 2131296369 minus the type base
   * 2131296256 gives entry 113 (0x71). A value changed here without the matching resource table
   * makes a lookup reach a different color, or none at all, which Android reports as
   * Resources.NotFoundException.
   */
  public static final int LODIxyrussOVPN = 2131296369;

  /**
   * Declared after LODIxyrussOVPN yet numbered one lower (entry 0x70 against 0x71). The order of
   * declarations carries no meaning; each value only has to match its own resource entry.
   */
  public static final int LODIxyruss_pieces = 2131296368;

  public static final int abc_background_cache_hint_selector_material_dark = 2131296407;

  public static final int abc_background_cache_hint_selector_material_light = 2131296408;

  public static final int abc_btn_colored_borderless_text_material = 2131296409;

  public static final int abc_btn_colored_text_material = 2131296410;

  public static final int abc_color_highlight_material = 2131296411;

  public static final int abc_hint_foreground_material_dark = 2131296412;

  public static final int abc_hint_foreground_material_light = 2131296413;

  /**
   * Entry 0x15 (2131296277 − 2131296256 = 21), far below the surrounding abc_ entries, which start
   * at 0x97 (2131296407). So an ID cannot be worked out from a neighbour's value or from its name.
   */
  public static final int abc_input_method_navigation_guard = 2131296277;

  public static final int abc_primary_text_disable_only_material_dark = 2131296414;

  public static final int abc_primary_text_disable_only_material_light = 2131296415;

  public static final int abc_primary_text_material_dark = 2131296416;

  public static final int abc_primary_text_material_light = 2131296417;

  public static final int abc_search_url_text = 2131296418;

  public static final int abc_search_url_text_normal = 2131296278;

  public static final int abc_search_url_text_pressed = 2131296279;

  public static final int abc_search_url_text_selected = 2131296280;

  public static final int abc_secondary_text_material_dark = 2131296419;

  public static final int abc_secondary_text_material_light = 2131296420;

  public static final int abc_tint_btn_checkable = 2131296421;

  public static final int abc_tint_default = 2131296422;

  public static final int abc_tint_edittext = 2131296423;

  public static final int abc_tint_seek_thumb = 2131296424;

  public static final int abc_tint_spinner = 2131296425;

  public static final int abc_tint_switch_thumb = 2131296426;

  public static final int abc_tint_switch_track = 2131296427;

  public static final int accent_color = 2131296347;

  public static final int accent_material_dark = 2131296281;

  public static final int accent_material_light = 2131296282;

  public static final int background_floating_material_dark = 2131296283;

  public static final int background_floating_material_light = 2131296284;

  public static final int background_material_dark = 2131296285;

  public static final int background_material_light = 2131296286;

  public static final int bright_foreground_disabled_material_dark = 2131296287;

  public static final int bright_foreground_disabled_material_light = 2131296288;

  public static final int bright_foreground_inverse_material_dark = 2131296289;

  public static final int bright_foreground_inverse_material_light = 2131296290;

  public static final int bright_foreground_material_dark = 2131296291;

  public static final int bright_foreground_material_light = 2131296292;

  public static final int button_material_dark = 2131296293;

  public static final int button_material_light = 2131296294;

  public static final int cancel_color = 2131296263;

  public static final int card_solid = 2131296385;

  public static final int card_stroke = 2131296386;

  public static final int chevronBgColor = 2131296271;

  public static final int colorAccent = 2131296264;

  public static final int colorCyanListClick = 2131296272;

  public static final int colorListDivider = 2131296273;

  /**
   * A blank final assigned only in the static block, so unlike the fields around it this is not a
   * compile-time constant. Other classes read it at run time instead of having 2131296265 copied
   * into their own code. It also cannot be used as a switch case label or an annotation value.
   */
  public static final int colorPrimary;

  public static final int colorPrimaryDark = 2131296266;

  /**
   * Lowest value in the class, 2131296256, which is exactly 0x7F090000: the type base with entry
   * index 0.
   */
  public static final int default_bmb_dimColor = 2131296256;

  public static final int default_bmb_highlighted_color = 2131296257;

  public static final int default_bmb_normal_color = 2131296258;

  public static final int default_bmb_shadow_color = 2131296259;

  public static final int default_bmb_shareLine1Color = 2131296260;

  public static final int default_bmb_shareLine2Color = 2131296261;

  public static final int default_bmb_unable_color = 2131296262;

  public static final int design_bottom_navigation_shadow_color = 2131296335;

  public static final int design_error = 2131296428;

  public static final int design_fab_shadow_end_color = 2131296336;

  public static final int design_fab_shadow_mid_color = 2131296337;

  public static final int design_fab_shadow_start_color = 2131296338;

  public static final int design_fab_stroke_end_inner_color = 2131296339;

  public static final int design_fab_stroke_end_outer_color = 2131296340;

  public static final int design_fab_stroke_top_inner_color = 2131296341;

  public static final int design_fab_stroke_top_outer_color = 2131296342;

  public static final int design_snackbar_background_color = 2131296343;

  public static final int design_textinput_error_color_dark = 2131296344;

  public static final int design_textinput_error_color_light = 2131296345;

  public static final int design_tint_password_toggle = 2131296429;

  public static final int dim_foreground_disabled_material_dark = 2131296295;

  public static final int dim_foreground_disabled_material_light = 2131296296;

  public static final int dim_foreground_material_dark = 2131296297;

  public static final int dim_foreground_material_light = 2131296298;

  public static final int file_dialog_gray = 2131296346;

  public static final int foreground_material_dark = 2131296299;

  public static final int foreground_material_light = 2131296300;

  public static final int graphBar = 2131296360;

  public static final int graph_color = 2131296361;

  public static final int gray = 2131296358;

  public static final int highlighted_text_material_dark = 2131296301;

  public static final int highlighted_text_material_light = 2131296302;

  public static final int inactiveGradientColor = 2131296274;

  public static final int lodi_global = 2131296354;

  public static final int lodi_global_udp = 2131296355;

  public static final int lodi_ph = 2131296352;

  public static final int lodi_th = 2131296353;

  public static final int lodixyruss = 2131296373;

  public static final int lodixyruss_2 = 2131296391;

  public static final int lodixyruss_2s = 2131296374;

  public static final int lodixyruss_3 = 2131296392;

  public static final int lodixyruss_Lbutton = 2131296350;

  public static final int lodixyruss_bg = 2131296376;

  public static final int lodixyruss_black = 2131296378;

  public static final int lodixyruss_bord = 2131296371;

  public static final int lodixyruss_bordText = 2131296370;

  public static final int lodixyruss_color = 2131296372;

  public static final int lodixyruss_grey_600 = 2131296351;

  public static final int lodixyruss_more = 2131296393;

  public static final int lodixyruss_pulse1 = 2131296380;

  public static final int lodixyruss_pulse2 = 2131296381;

  public static final int lodixyruss_ripple = 2131296389;

  public static final int lodixyruss_ripplez = 2131296390;

  public static final int lodixyruss_set = 2131296388;

  public static final int lodixyruss_stroke = 2131296394;

  public static final int lodixyruss_textview = 2131296377;

  public static final int lodixyruss_tint = 2131296387;

  public static final int lodixyruss_txt = 2131296375;

  public static final int lodixyruss_white = 2131296379;

  public static final int lodixyrussfill = 2131296383;

  public static final int material_blue_grey_800 = 2131296303;

  public static final int material_blue_grey_900 = 2131296304;

  public static final int material_blue_grey_950 = 2131296305;

  public static final int material_deep_teal_200 = 2131296306;

  public static final int material_deep_teal_500 = 2131296307;

  public static final int material_grey_100 = 2131296308;

  public static final int material_grey_300 = 2131296309;

  public static final int material_grey_50 = 2131296310;

  public static final int material_grey_600 = 2131296311;

  public static final int material_grey_800 = 2131296312;

  public static final int material_grey_850 = 2131296313;

  public static final int material_grey_900 = 2131296314;

  public static final int memory_bar_color = 2131296267;

  public static final int memory_status_color = 2131296268;

  public static final int new_folder_color = 2131296269;

  public static final int notification_action_color_filter = 2131296276;

  public static final int notification_icon_bg_color = 2131296315;

  public static final int notification_material_background_media_default_color = 2131296316;

  public static final int ovpn_access_graph_line = 2131296366;

  public static final int ovpn_access_graph_line_white = 2131296367;

  public static final int ovpn_access_text_primary = 2131296362;

  public static final int ovpn_access_text_primary_white = 2131296363;

  public static final int ovpn_access_text_secondary = 2131296364;

  public static final int ovpn_access_text_secondary_white = 2131296365;

  public static final int pathLayoutBgColor = 2131296275;

  public static final int pink_lodi = 2131296384;

  public static final int primaryDark_color = 2131296349;

  public static final int primary_color = 2131296348;

  public static final int primary_dark_material_dark = 2131296317;

  public static final int primary_dark_material_light = 2131296318;

  public static final int primary_material_dark = 2131296319;

  public static final int primary_material_light = 2131296320;

  public static final int primary_text_default_material_dark = 2131296321;

  public static final int primary_text_default_material_light = 2131296322;

  public static final int primary_text_disabled_material_dark = 2131296323;

  public static final int primary_text_disabled_material_light = 2131296324;

  /**
   * The red_ shades are not numbered in shade order. red_200 and red_500 sit at entries 0x64 and
   * 0x67, while red_50 through red_A700 otherwise occupy 0x8B to 0x96.
   */
  public static final int red_100 = 2131296396;

  public static final int red_200 = 2131296356;

  public static final int red_300 = 2131296397;

  public static final int red_400 = 2131296398;

  public static final int red_50 = 2131296395;

  public static final int red_500 = 2131296359;

  public static final int red_600 = 2131296399;

  public static final int red_700 = 2131296400;

  public static final int red_800 = 2131296401;

  public static final int red_900 = 2131296402;

  public static final int red_A100 = 2131296403;

  public static final int red_A200 = 2131296404;

  public static final int red_A400 = 2131296405;

  public static final int red_A700 = 2131296406;

  public static final int ripple_material_dark = 2131296325;

  public static final int ripple_material_light = 2131296326;

  public static final int secondary_text_default_material_dark = 2131296327;

  public static final int secondary_text_default_material_light = 2131296328;

  public static final int secondary_text_disabled_material_dark = 2131296329;

  public static final int secondary_text_disabled_material_light = 2131296330;

  public static final int select_color = 2131296270;

  public static final int switch_thumb_disabled_material_dark = 2131296331;

  public static final int switch_thumb_disabled_material_light = 2131296332;

  public static final int switch_thumb_material_dark = 2131296430;

  /**
   * Highest value in the class: 2131296431 = 0x7F0900AF, entry 175.
   */
  public static final int switch_thumb_material_light = 2131296431;

  public static final int switch_thumb_normal_material_dark = 2131296333;

  public static final int switch_thumb_normal_material_light = 2131296334;

  public static final int tint = 2131296357;

  public static final int z = 2131296382;

  static {
    // Runs once during class initialization, before any other class can read colorPrimary. Java
    // requires a blank static final to be assigned exactly once in the static initializers.
    // Removing this line or adding a second assignment therefore stops the class from compiling.
    colorPrimary = 2131296265;
  }
}
