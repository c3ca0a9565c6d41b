/*
 * Defines named int ids as public static final fields of a final class that declares no methods,
 * so other code reads them directly, for example ViewIds2.connect. Most fields have an int literal
 * initializer, which makes them compile-time constants that javac copies into each class that
 * reads them. button, layout and shadow are instead assigned once, in the static block at the end,
 * which runs when the class is first initialized, so their values are read from the field at run
 * time. The values lie between 2131558400 and 2131559000, and names that belong together mostly
 * hold consecutive numbers.
 */
package unnamed;

/**
 * Constants holding the view ids used by the app's layouts and menus.
 */
@SuppressWarnings("WeakerAccess")
public final class ViewIds2 {
    /**
     * Every field initialized in its declaration here is a constant variable. javac inlines
     * 2131558424 into each class that reads it and accepts it as a switch case label, so a changed
     * value reaches other classes only after they are recompiled too.
     */
    public static final int about_beta_expire_warn = 2131558424;

    /**
     * about_text (2131558421), core_text (2131558422), this field (2131558423),
     * about_beta_expire_warn (2131558424), about_scrollview (2131558425) and about_textview
     * (2131558426) run consecutively. Declarations follow name order, not value order, so a
     * field's position in this list says nothing about its number.
     */
    public static final int about_expire_group = 2131558423;

    /**
     * R.id.about_menu: 2131558581
     */
    public static final int about_menu = 2131558581;

    public static final int about_scrollview = 2131558425;

    public static final int about_text = 2131558421;

    /**
     * R.id.about_textview: 2131558426
     */
    public static final int about_textview = 2131558426;

    /**
     * dialog_title 2131558984, this field 2131558985, visible 2131558986, masked 2131558987 and
     * menu_copy 2131558988 are consecutive. Nothing in Java stops two of these fields from holding
     * the same number, so a new value has to be checked against the existing ones by hand.
     */
    public static final int accept = 2131558985;

    /**
     * The run continues from menu_delete 2131558989 through this field 2131558990, menu_update
     * 2131558991, change_log 2131558992, menu_help 2131558993, report 2131558994, menu_clear_data
     * 2131558995, menu_updates 2131558996, update 2131558997, whatsnew 2131558998 and loglist
     * 2131558999. It ends at reward, whose value 2131559000 is the largest in the class.
     */
    public static final int account = 2131558990;

    /**
     * action0 2131558967, cancel_action 2131558968, status_bar_latest_event_content 2131558969,
     * media_actions 2131558970 and end_padder 2131558971 are adjacent values, even though their
     * declarations are spread far apart by name order.
     */
    public static final int action0 = 2131558967;

    /**
     * action_bar_root 2131558826, action_mode_bar_stub 2131558827, action_mode_bar 2131558828,
     * decor_content_parent 2131558829, action_bar_container 2131558830, this field 2131558831,
     * action_context_bar 2131558832 and edit_query 2131558833 form one unbroken run.
     */
    public static final int action_bar = 2131558831;

    /**
     * The smallest values in the class start at fab_label 2131558400 and climb by one through
     * transition_current_scene, transition_scene_layoutid_cache and
     * item_touch_helper_previous_elevation to this field at 2131558404. From there they go on
     * through action_bar_spinner, action_menu_divider, action_menu_presenter, home,
     * progress_circular, progress_horizontal, split_action_bar, up, textinput_counter,
     * textinput_error, view_offset_helper, line1, line3, text and text2 to title at 2131558420.
     */
    public static final int action_bar_activity_content = 2131558404;

    public static final int action_bar_container = 2131558830;

    public static final int action_bar_root = 2131558826;

    public static final int action_bar_spinner = 2131558405;

    public static final int action_bar_subtitle = 2131558799;

    /**
     * At 2131558798 this is one below action_bar_subtitle (2131558799), although it is declared
     * after it. The run goes on through action_mode_close_button 2131558800 and beyond, up to
     * submenuarrow at 2131558825.
     */
    public static final int action_bar_title = 2131558798;

    /**
     * action_container 2131558558, action_image 2131558559, action_text 2131558560,
     * notification_main_column_container 2131558561, icon 2131558562, notification_main_column
     * 2131558563, right_side 2131558564, info 2131558565, right_icon 2131558566,
     * notification_background 2131558567, time 2131558568, chronometer 2131558569, action_divider
     * 2131558570, actions 2131558571 and icon_group 2131558572 follow one another without gaps.
     */
    public static final int action_container = 2131558558;

    public static final int action_context_bar = 2131558832;

    public static final int action_divider = 2131558570;

    public static final int action_image = 2131558559;

    public static final int action_menu_divider = 2131558406;

    public static final int action_menu_presenter = 2131558407;

    public static final int action_mode_bar = 2131558828;

    public static final int action_mode_bar_stub = 2131558827;

    public static final int action_mode_close_button = 2131558800;

    public static final int action_text = 2131558560;

    public static final int actions = 2131558571;

    public static final int activity_chooser_view_content = 2131558801;

    /**
     * This field 2131558848, rew 2131558849, add_serverRadioGroup 2131558850, button_private
     * 2131558851, button_vip 2131558852 and button_premium 2131558853 are consecutive.
     */
    public static final int activityhelpLinearLayout1 = 2131558848;

    public static final int add = 2131558760;

    /**
     * The add_ fields do not follow their name order numerically. add_nameEditText is 2131558854
     * and add_ipEditText is 2131558855, then add_tcpGone, add_ovpnTCPPortEditText, add_udpGone,
     * add_ovpnUDPPortEditText, add_sslPortEditText, add_proxyEditText and add_proxyPortEditText
     * reach 2131558862. import_FileButton takes 2131558863 and this field 2131558864, directly
     * before shadow, button and layout at 2131558865 to 2131558867.
     */
    public static final int add_caEditText = 2131558864;

    public static final int add_ipEditText = 2131558855;

    public static final int add_nameEditText = 2131558854;

    public static final int add_ovpnTCPPortEditText = 2131558857;

    public static final int add_ovpnUDPPortEditText = 2131558859;

    /**
     * stats_grid 2131558580 is followed by about_menu, help_menu, import_menu,
     * import_private_tunnel_profile, import_profile_remote, import_profile, import_pkcs12 and
     * preferences. After them come this field at 2131558589, the add_shortcut fields, show_log,
     * more_menu, show_raw_stats and forget_creds, then exit_partial and exit_full at 2131558599.
     */
    public static final int add_proxy = 2131558589;

    public static final int add_proxyEditText = 2131558861;

    public static final int add_proxyPortEditText = 2131558862;

    public static final int add_server = 2131558884;

    public static final int add_serverRadioGroup = 2131558850;

    /**
     * Declared first among the shortcut fields but numbered last. add_shortcut_menu is 2131558590,
     * add_shortcut_connect 2131558591, add_shortcut_disconnect 2131558592 and this field
     * 2131558593.
     */
    public static final int add_shortcut_app = 2131558593;

    public static final int add_shortcut_connect = 2131558591;

    public static final int add_shortcut_disconnect = 2131558592;

    public static final int add_shortcut_menu = 2131558590;

    public static final int add_sslPortEditText = 2131558860;

    public static final int add_tcpGone = 2131558856;

    public static final int add_udpGone = 2131558858;

    public static final int alertTitle = 2131558819;

    public static final int all = 2131558791;

    public static final int always = 2131558768;

    /**
     * profile 2131558438, shortcut_name 2131558439, cancel_shortcut_button 2131558440,
     * create_shortcut_button 2131558441, ar_profile_name 2131558442, ar_profile_description
     * 2131558443, ar_profile_note 2131558444, this field 2131558445, ar_cancel_button 2131558446
     * and body 2131558447 are consecutive.
     */
    public static final int ar_accept_button = 2131558445;

    public static final int ar_cancel_button = 2131558446;

    public static final int ar_profile_description = 2131558443;

    public static final int ar_profile_name = 2131558442;

    public static final int ar_profile_note = 2131558444;

    public static final int arrow = 2131558931;

    public static final int async = 2131558794;

    public static final int auto = 2131558780;

    public static final int b = 2131558886;

    /**
     * back_button_holder 2131558895 sits one below this field at 2131558896. The run continues
     * with new_folder_button_holder, path_chosen, select_button, storage_list_view,
     * new_folder_view, et_folder_name and create_folder_button, through inactive_gradient at
     * 2131558904.
     */
    public static final int back_button = 2131558896;

    /**
     * R.id.back_button_holder: 2131558895
     */
    public static final int back_button_holder = 2131558895;

    public static final int beginning = 2131558767;

    public static final int blocking = 2131558795;

    public static final int bmb = 2131558934;

    public static final int body = 2131558447;

    /**
     * R.id.boomHorizontalThrow_1: 2131558650
     */
    public static final int boomHorizontalThrow_1 = 2131558650;

    /**
     * R.id.boomHorizontalThrow_2: 2131558651
     */
    public static final int boomHorizontalThrow_2 = 2131558651;

    /**
     * orderDefault 2131558647, orderRandom, orderReverse, the two boomHorizontalThrow fields, this
     * field at 2131558652, boomParabola_1 to boomParabola_4 and boomRandom at 2131558657 run
     * without gaps. inBack follows at 2131558658.
     */
    public static final int boomLine = 2131558652;

    public static final int boomParabola_1 = 2131558653;

    public static final int boomParabola_2 = 2131558654;

    public static final int boomParabola_3 = 2131558655;

    public static final int boomParabola_4 = 2131558656;

    public static final int boomRandom = 2131558657;

    public static final int bottom = 2131558773;

    /**
     * A blank final with no initializer, so it is not a compile-time constant and cannot be a
     * switch case label. Readers in other classes fetch it at run time, which first initializes
     * ViewIds2. Java requires the static block to assign it exactly once, so dropping or repeating
     * that assignment is a compile error.
     */
    public static final int button;

    public static final int buttonPanel = 2131558806;

    /**
     * The nine buttonPlaceAlignment fields take 2131558733 (bl) to 2131558741 (tr) in the same
     * order as their names sort: bl, bottom, br, center, left, right, tl, top, tr.
     */
    public static final int buttonPlaceAlignment_bl = 2131558733;

    public static final int buttonPlaceAlignment_bottom = 2131558734;

    public static final int buttonPlaceAlignment_br = 2131558735;

    public static final int buttonPlaceAlignment_center = 2131558736;

    public static final int buttonPlaceAlignment_left = 2131558737;

    public static final int buttonPlaceAlignment_right = 2131558738;

    public static final int buttonPlaceAlignment_tl = 2131558739;

    public static final int buttonPlaceAlignment_top = 2131558740;

    public static final int buttonPlaceAlignment_tr = 2131558741;

    /**
     * R.id.buttonPlace_custom: 2131558689
     */
    public static final int buttonPlace_custom = 2131558689;

    /**
     * R.id.buttonPlace_ham_1: 2131558690
     */
    public static final int buttonPlace_ham_1 = 2131558690;

    /**
     * R.id.buttonPlace_ham_2: 2131558691
     */
    public static final int buttonPlace_ham_2 = 2131558691;

    /**
     * R.id.buttonPlace_ham_3: 2131558692
     */
    public static final int buttonPlace_ham_3 = 2131558692;

    /**
     * R.id.buttonPlace_ham_4: 2131558693
     */
    public static final int buttonPlace_ham_4 = 2131558693;

    /**
     * R.id.buttonPlace_ham_5: 2131558694
     */
    public static final int buttonPlace_ham_5 = 2131558694;

    /**
     * R.id.buttonPlace_ham_6: 2131558695
     */
    public static final int buttonPlace_ham_6 = 2131558695;

    /**
     * buttonPlace_custom 2131558689 and the six ham fields up to 2131558695 are followed by this
     * field at 2131558696. The sc fields take 2131558697 to 2131558731, and buttonPlace_vertical
     * ends the block at 2131558732.
     */
    public static final int buttonPlace_horizontal = 2131558696;

    /**
     * In the sc fields the second number counts up within each first number, and the values rise
     * by one across the whole set. For example, sc_2_2 is 2131558699 and sc_3_1 is 2131558700;
     * sc_8_7 is 2131558728 and sc_9_1 is 2131558729.
     */
    public static final int buttonPlace_sc_1 = 2131558697;

    public static final int buttonPlace_sc_2_1 = 2131558698;

    public static final int buttonPlace_sc_2_2 = 2131558699;

    public static final int buttonPlace_sc_3_1 = 2131558700;

    public static final int buttonPlace_sc_3_2 = 2131558701;

    public static final int buttonPlace_sc_3_3 = 2131558702;

    public static final int buttonPlace_sc_3_4 = 2131558703;

    public static final int buttonPlace_sc_4_1 = 2131558704;

    public static final int buttonPlace_sc_4_2 = 2131558705;

    public static final int buttonPlace_sc_5_1 = 2131558706;

    public static final int buttonPlace_sc_5_2 = 2131558707;

    public static final int buttonPlace_sc_5_3 = 2131558708;

    public static final int buttonPlace_sc_5_4 = 2131558709;

    public static final int buttonPlace_sc_6_1 = 2131558710;

    public static final int buttonPlace_sc_6_2 = 2131558711;

    public static final int buttonPlace_sc_6_3 = 2131558712;

    public static final int buttonPlace_sc_6_4 = 2131558713;

    public static final int buttonPlace_sc_6_5 = 2131558714;

    public static final int buttonPlace_sc_6_6 = 2131558715;

    public static final int buttonPlace_sc_7_1 = 2131558716;

    public static final int buttonPlace_sc_7_2 = 2131558717;

    public static final int buttonPlace_sc_7_3 = 2131558718;

    public static final int buttonPlace_sc_7_4 = 2131558719;

    public static final int buttonPlace_sc_7_5 = 2131558720;

    public static final int buttonPlace_sc_7_6 = 2131558721;

    public static final int buttonPlace_sc_8_1 = 2131558722;

    public static final int buttonPlace_sc_8_2 = 2131558723;

    public static final int buttonPlace_sc_8_3 = 2131558724;

    public static final int buttonPlace_sc_8_4 = 2131558725;

    public static final int buttonPlace_sc_8_5 = 2131558726;

    public static final int buttonPlace_sc_8_6 = 2131558727;

    public static final int buttonPlace_sc_8_7 = 2131558728;

    public static final int buttonPlace_sc_9_1 = 2131558729;

    public static final int buttonPlace_sc_9_2 = 2131558730;

    public static final int buttonPlace_sc_9_3 = 2131558731;

    public static final int buttonPlace_vertical = 2131558732;

    /**
     * response 2131558510, cr_group, challenge, progress, status_icon and status lead up to this
     * field at 2131558516. connect, disconnect, conn_details_group, conn_details_boxed,
     * stats_group, duration, last_pkt_recv, bytes_in, bytes_out, stats_expansion_group and
     * info_group follow through 2131558527.
     */
    public static final int button_group = 2131558516;

    public static final int button_premium = 2131558853;

    public static final int button_private = 2131558851;

    public static final int button_vip = 2131558852;

    public static final int by_common = 2131558462;

    /**
     * Each by_ value field is one above its header: by_common_header 2131558461 and by_common
     * 2131558462, by_org_header 2131558463 and by_org 2131558464, by_org_unit_header 2131558465
     * and by_org_unit 2131558466. issued_by_header sits just below them at 2131558460.
     */
    public static final int by_common_header = 2131558461;

    public static final int by_org = 2131558464;

    public static final int by_org_header = 2131558463;

    public static final int by_org_unit = 2131558466;

    public static final int by_org_unit_header = 2131558465;

    public static final int bytes_in = 2131558524;

    public static final int bytes_out = 2131558525;

    public static final int cancel_action = 2131558968;

    public static final int cancel_shortcut_button = 2131558440;

    public static final int cancel_update = 2131558873;

    public static final int card = 2131558928;

    public static final int carrier = 2131558885;

    public static final int category_bg = 2131558978;

    public static final int center = 2131558781;

    public static final int center_horizontal = 2131558782;

    public static final int center_vertical = 2131558783;

    public static final int cert_error = 2131558449;

    /**
     * cert_error (2131558449) is one above this header, following the same header-then-value
     * pattern as the by_, to_ and fingerprint fields.
     */
    public static final int cert_error_header = 2131558448;

    public static final int challenge = 2131558512;

    public static final int change_log = 2131558992;

    public static final int checkbox = 2131558822;

    public static final int chronometer = 2131558569;

    public static final int client_ip = 2131558535;

    /**
     * Each _row field is one below its matching field: client_ip_row 2131558534 and client_ip
     * 2131558535, server_host_row 2131558536 and server_host 2131558537, and so on through
     * server_proto at 2131558543.
     */
    public static final int client_ip_row = 2131558534;

    public static final int clip_horizontal = 2131558787;

    public static final int clip_vertical = 2131558788;

    public static final int collapseActionView = 2131558769;

    /**
     * update_group 2131558870, online, offline, cancel_update, ok_update, flags, update_me, the
     * three ovpn checkboxes, sni_editText, custom_payload, custom_sni, this field at 2131558883,
     * add_server 2131558884 and carrier 2131558885 are consecutive.
     */
    public static final int config_version = 2131558883;

    public static final int conn_details_boxed = 2131558520;

    public static final int conn_details_group = 2131558519;

    public static final int connect = 2131558517;

    public static final int contentPanel = 2131558809;

    public static final int core_text = 2131558422;

    public static final int cr_group = 2131558511;

    public static final int create_folder_button = 2131558903;

    public static final int create_shortcut_button = 2131558441;

    /**
     * R.id.custom : 2131558816
     */
    public static final int custom = 2131558816;

    /**
     * R.id.customPanel : 2131558815
     */
    public static final int customPanel = 2131558815;

    public static final int customSnac = 2131558954;

    /**
     * This field 2131558889, custom_payload_input 2131558890, custom_btn_cancel 2131558891,
     * custom_btn_save 2131558892, secondary_container 2131558893 and custom_path_header 2131558894
     * run without gaps.
     */
    public static final int custom_btn_advance = 2131558889;

    public static final int custom_btn_cancel = 2131558891;

    public static final int custom_btn_save = 2131558892;

    public static final int custom_path_header = 2131558894;

    public static final int custom_payload = 2131558881;

    public static final int custom_payload_input = 2131558890;

    public static final int custom_sni = 2131558882;

    public static final int d = 2131558887;

    public static final int decor_content_parent = 2131558829;

    public static final int default_activity_button = 2131558804;

    /**
     * smallLabel 2131558906, largeLabel, touch_outside, this field at 2131558909, snackbar_text,
     * snackbar_action, navigation_header_container, design_navigation_view, design_menu_item_text,
     * design_menu_item_action_area_stub, design_menu_item_action_area and
     * text_input_password_toggle at 2131558917 are consecutive.
     */
    public static final int design_bottom_sheet = 2131558909;

    public static final int design_menu_item_action_area = 2131558916;

    public static final int design_menu_item_action_area_stub = 2131558915;

    public static final int design_menu_item_text = 2131558914;

    public static final int design_navigation_view = 2131558913;

    public static final int details_more_less = 2131558544;

    /**
     * dialog_challenge 2131558477 and dialog_response 2131558478 sit directly below
     * fdLinearLayoutList at 2131558479.
     */
    public static final int dialog_challenge = 2131558477;

    public static final int dialog_response = 2131558478;

    public static final int dialog_title = 2131558984;

    public static final int dialogimportLinearLayout1 = 2131558920;

    public static final int disableHome = 2131558754;

    public static final int disconnect = 2131558518;

    public static final int down = 2131558751;

    public static final int dual_connect = 2131558945;

    public static final int duration = 2131558522;

    public static final int edit_query = 2131558833;

    public static final int end = 2131558746;

    public static final int end_padder = 2131558971;

    public static final int enterAlways = 2131558775;

    public static final int enterAlwaysCollapsed = 2131558776;

    public static final int et_folder_name = 2131558902;

    public static final int exitUntilCollapsed = 2131558777;

    public static final int exit_full = 2131558599;

    public static final int exit_partial = 2131558598;

    public static final int expand_activities_button = 2131558802;

    public static final int expanded_menu = 2131558821;

    public static final int expires_on = 2131558471;

    public static final int expires_on_header = 2131558470;

    public static final int f = 2131558888;

    public static final int fab_label = 2131558400;

    /**
     * The fd fields take 2131558479 to 2131558491 with no gaps: fdLinearLayoutList,
     * fdLinearLayoutSelect, fdButtonNew, fdButtonSelect, this field at 2131558483,
     * fdLinearLayoutCreate, fdTextViewFilename, fdEditTextFile, fdButtonCreate, fdPrompt, fdPath,
     * fdrowimage and fdrowtext. main_scroll_view follows at 2131558492.
     */
    public static final int fdButtonCancel = 2131558483;

    public static final int fdButtonCreate = 2131558487;

    public static final int fdButtonNew = 2131558481;

    public static final int fdButtonSelect = 2131558482;

    public static final int fdEditTextFile = 2131558486;

    public static final int fdLinearLayoutCreate = 2131558484;

    public static final int fdLinearLayoutList = 2131558479;

    public static final int fdLinearLayoutSelect = 2131558480;

    public static final int fdPath = 2131558489;

    public static final int fdPrompt = 2131558488;

    public static final int fdTextViewFilename = 2131558485;

    public static final int fdrowimage = 2131558490;

    public static final int fdrowtext = 2131558491;

    public static final int file_path = 2131558921;

    public static final int file_time = 2131558958;

    public static final int fill = 2131558789;

    public static final int fill_horizontal = 2131558790;

    public static final int fill_vertical = 2131558784;

    public static final int fingerprints = 2131558472;

    public static final int fixed = 2131558792;

    public static final int flags = 2131558875;

    public static final int flipGraph = 2131558961;

    public static final int forever = 2131558796;

    public static final int forget_creds = 2131558597;

    public static final int forward_host = 2131558946;

    public static final int full_host = 2131558948;

    public static final int generate_payload = 2131558949;

    public static final int graphLayout = 2131558962;

    /**
     * exit_full 2131558599 is followed by this field at 2131558600, simpleCircle 2131558601,
     * textInsideCircle 2131558602, textOutsideCircle 2131558603 and piecePlace_custom 2131558604.
     */
    public static final int ham = 2131558600;

    public static final int header = 2131558930;

    public static final int header_container = 2131558983;

    public static final int help_menu = 2131558582;

    /**
     * viewList 2131558922, premium_duration 2131558923, vip_duration 2131558924, private_duration
     * 2131558925, this field 2131558926, refresh_duration 2131558927 and card 2131558928 are
     * consecutive.
     */
    public static final int hide_duration = 2131558926;

    public static final int home = 2131558408;

    public static final int homeAsUp = 2131558755;

    public static final int homeLinearLayout1 = 2131558955;

    public static final int homeLinearLayout2 = 2131558950;

    public static final int icon = 2131558562;

    public static final int icon_group = 2131558572;

    public static final int ifRoom = 2131558770;

    public static final int image = 2131558803;

    public static final int import_FileButton = 2131558863;

    public static final int import_autologin_checkbox = 2131558549;

    public static final int import_button = 2131558551;

    public static final int import_button_group = 2131558550;

    public static final int import_cancel_button = 2131558552;

    public static final int import_help_text = 2131558494;

    public static final int import_icon = 2131558918;

    public static final int import_image = 2131558956;

    public static final int import_menu = 2131558583;

    public static final int import_pkcs12 = 2131558587;

    public static final int import_private_tunnel_profile = 2131558584;

    public static final int import_profile = 2131558586;

    public static final int import_profile_remote = 2131558585;

    public static final int import_progress = 2131558553;

    /**
     * details_more_less 2131558544 and import_server_prompt 2131558545 come just below this field
     * at 2131558546. username_prompt, password_prompt, import_autologin_checkbox,
     * import_button_group, import_button, import_cancel_button, import_progress, log_scrollview,
     * log_textview, log_pause and log_resume follow through 2131558557.
     */
    public static final int import_server = 2131558546;

    public static final int import_server_prompt = 2131558545;

    public static final int import_text = 2131558957;

    public static final int import_title = 2131558919;

    /**
     * R.id.inBack : 2131558658
     */
    public static final int inBack = 2131558658;

    /**
     * R.id.inBounce : 2131558659
     */
    public static final int inBounce = 2131558659;

    /**
     * R.id.inCirc : 2131558660
     */
    public static final int inCirc = 2131558660;

    /**
     * R.id.inCubic : 2131558661
     */
    public static final int inCubic = 2131558661;

    /**
     * R.id.inElastic : 2131558662
     */
    public static final int inElastic = 2131558662;

    /**
     * R.id.inExpo : 2131558663
     */
    public static final int inExpo = 2131558663;

    /**
     * R.id.inOutBack : 2131558664
     */
    public static final int inOutBack = 2131558664;

    /**
     * R.id.inOutBounce : 2131558665
     */
    public static final int inOutBounce = 2131558665;

    /**
     * R.id.inOutCirc : 2131558666
     */
    public static final int inOutCirc = 2131558666;

    /**
     * R.id.inOutCubic : 2131558667
     */
    public static final int inOutCubic = 2131558667;

    /**
     * R.id.inOutElastic : 2131558668
     */
    public static final int inOutElastic = 2131558668;

    /**
     * R.id.inOutExpo : 2131558669
     */
    public static final int inOutExpo = 2131558669;

    /**
     * R.id.inOutQuad : 2131558670
     */
    public static final int inOutQuad = 2131558670;

    /**
     * R.id.inOutQuart : 2131558671
     */
    public static final int inOutQuart = 2131558671;

    /**
     * R.id.inOutQuint : 2131558672
     */
    public static final int inOutQuint = 2131558672;

    /**
     * R.id.inOutSine : 2131558673
     */
    public static final int inOutSine = 2131558673;

    /**
     * R.id.inQuad : 2131558674
     */
    public static final int inQuad = 2131558674;

    /**
     * R.id.inQuart : 2131558675
     */
    public static final int inQuart = 2131558675;

    /**
     * R.id.inQuint : 2131558676
     */
    public static final int inQuint = 2131558676;

    /**
     * R.id.inSine : 2131558677
     */
    public static final int inSine = 2131558677;

    /**
     * R.id.inactive_gradient : 2131558904
     */
    public static final int inactive_gradient = 2131558904;

    public static final int info = 2131558565;

    public static final int info_group = 2131558527;

    public static final int inject_method = 2131558941;

    public static final int innerView = 2131558933;

    /**
     * ipv4_addr_row 2131558528 and this field 2131558529 open the row pairs, followed by
     * ipv6_addr_row and ipv6_addr, then user_row 2131558532 and user 2131558533; in each pair the
     * field is one above its row.
     */
    public static final int ipv4_addr = 2131558529;

    public static final int ipv4_addr_row = 2131558528;

    public static final int ipv6_addr = 2131558531;

    public static final int ipv6_addr_row = 2131558530;

    public static final int issued_by_header = 2131558460;

    public static final int issued_on = 2131558469;

    public static final int issued_on_header = 2131558468;

    public static final int issued_to_header = 2131558451;

    public static final int italic = 2131558797;

    public static final int item_spinner = 2131558959;

    /**
     * R.id.item_touch_helper_previous_elevation : 2131558403
     */
    public static final int item_touch_helper_previous_elevation = 2131558403;

    /**
     * url_host 2131558935 and the split fields at 2131558936 to 2131558939 lead into
     * request_method, inject_method, query_mode, online_host, reverse_proxy, dual_connect,
     * forward_host, this field at 2131558947, full_host and generate_payload at 2131558949.
     */
    public static final int keep_alive = 2131558947;

    public static final int largeLabel = 2131558907;

    public static final int last_pkt_recv = 2131558523;

    /**
     * Another blank final, like button, that receives its value in the static block.
     */
    public static final int layout;

    /**
     * The values 2131558742 (mini) to 2131558797 (italic) form one unbroken run that continues
     * straight on from buttonPlaceAlignment_tr at 2131558741. mini, normal, this field at
     * 2131558744, right, end, marquee, middle, none and start open it.
     */
    public static final int left = 2131558744;

    public static final int lin_lay = 2131558980;

    public static final int line1 = 2131558416;

    public static final int line3 = 2131558417;

    /**
     * R.id.linear : 2131558678
     */
    public static final int linear = 2131558678;

    public static final int listMode = 2131558752;

    public static final int list_item = 2131558805;

    public static final int log_item = 2131558964;

    public static final int log_list = 2131558963;

    public static final int log_pause = 2131558556;

    public static final int log_resume = 2131558557;

    public static final int log_scrollview = 2131558554;

    public static final int log_textview = 2131558555;

    public static final int loglist = 2131558999;

    public static final int main_scroll_view = 2131558492;

    public static final int marquee = 2131558747;

    public static final int masked = 2131558987;

    public static final int media_actions = 2131558970;

    /**
     * path_folder_icon 2131558972, storage_name 2131558973, this field 2131558974 and
     * memory_status 2131558975 are adjacent.
     */
    public static final int memory_bar = 2131558974;

    public static final int memory_status = 2131558975;

    public static final int menu_clear_data = 2131558995;

    public static final int menu_copy = 2131558988;

    public static final int menu_delete = 2131558989;

    public static final int menu_help = 2131558993;

    public static final int menu_update = 2131558991;

    public static final int menu_updates = 2131558996;

    public static final int middle = 2131558748;

    public static final int mini = 2131558742;

    public static final int more_menu = 2131558595;

    public static final int multiple_selection_done_fab = 2131558905;

    public static final int multiply = 2131558761;

    public static final int navigation_header_container = 2131558912;

    public static final int net_gone = 2131558951;

    public static final int network_item_title = 2131558965;

    public static final int network_list = 2131558952;

    public static final int network_tunnel_title = 2131558966;

    public static final int never = 2131558771;

    public static final int new_folder_button_holder = 2131558897;

    /**
     * R.id.new_folder_iv : 2131558960
     */
    public static final int new_folder_iv = 2131558960;

    public static final int new_folder_view = 2131558901;

    public static final int none = 2131558749;

    public static final int normal = 2131558743;

    public static final int notification_background = 2131558567;

    public static final int notification_main_column = 2131558563;

    public static final int notification_main_column_container = 2131558561;

    public static final int offline = 2131558872;

    public static final int ok_update = 2131558874;

    public static final int online = 2131558871;

    public static final int online_host = 2131558943;

    /**
     * R.id.orderDefault : 2131558647
     */
    public static final int orderDefault = 2131558647;

    /**
     * R.id.orderRandom : 2131558648
     */
    public static final int orderRandom = 2131558648;

    /**
     * R.id.orderReverse : 2131558649
     */
    public static final int orderReverse = 2131558649;

    /**
     * R.id.outBack : 2131558679
     */
    public static final int outBack = 2131558679;

    /**
     * R.id.outBounce : 2131558680
     */
    public static final int outBounce = 2131558680;

    /**
     * R.id.outCirc : 2131558681
     */
    public static final int outCirc = 2131558681;

    /**
     * R.id.outCubic : 2131558682
     */
    public static final int outCubic = 2131558682;

    /**
     * R.id.outElastic : 2131558683
     */
    public static final int outElastic = 2131558683;

    /**
     * R.id.outExpo : 2131558684
     */
    public static final int outExpo = 2131558684;

    /**
     * R.id.outQuad : 2131558685
     */
    public static final int outQuad = 2131558685;

    /**
     * R.id.outQuart : 2131558686
     */
    public static final int outQuart = 2131558686;

    /**
     * R.id.outQuint : 2131558687
     */
    public static final int outQuint = 2131558687;

    /**
     * R.id.outSine : 2131558688
     */
    public static final int outSine = 2131558688;

    /**
     * server_item_icon 2131558976, server_item_text, category_bg, server_category, lin_lay,
     * splash, this field at 2131558982, header_container and dialog_title at 2131558984 run
     * consecutively.
     */
    public static final int overview_container = 2131558982;

    /**
     * The three ovpn checkboxes run UDP 2131558877, TCP 2131558878, SSL 2131558879, the reverse of
     * their declaration order.
     */
    public static final int ovpn_SSLcheckbox = 2131558879;

    public static final int ovpn_TCPcheckbox = 2131558878;

    public static final int ovpn_UDPcheckbox = 2131558877;

    public static final int parallax = 2131558785;

    public static final int parentPanel = 2131558808;

    /**
     * The relative order of group and field is not fixed. username_group (2131558502) sits below
     * username (2131558503), and password (2131558507) below password_group (2131558508).
     * pk_password (2131558504) sits below pk_password_group (2131558505), so no pairing can be
     * inferred from the numbers alone.
     */
    public static final int password = 2131558507;

    public static final int password_group = 2131558508;

    public static final int password_prompt = 2131558548;

    public static final int password_save = 2131558509;

    public static final int path_chosen = 2131558898;

    public static final int path_folder_icon = 2131558972;

    public static final int paygen_layout = 2131558953;

    /**
     * R.id.piecePlace_custom: 2131558604
     */
    public static final int piecePlace_custom = 2131558604;

    /**
     * R.id.piecePlace_dot_1: 2131558605
     */
    public static final int piecePlace_dot_1 = 2131558605;

    /**
     * R.id.piecePlace_dot_2_1: 2131558606
     */
    public static final int piecePlace_dot_2_1 = 2131558606;

    /**
     * R.id.piecePlace_dot_2_2: 2131558607
     */
    public static final int piecePlace_dot_2_2 = 2131558607;

    /**
     * R.id.piecePlace_dot_3_1: 2131558608
     */
    public static final int piecePlace_dot_3_1 = 2131558608;

    /**
     * R.id.piecePlace_dot_3_2: 2131558609
     */
    public static final int piecePlace_dot_3_2 = 2131558609;

    /**
     * R.id.piecePlace_dot_3_3: 2131558610
     */
    public static final int piecePlace_dot_3_3 = 2131558610;

    /**
     * R.id.piecePlace_dot_3_4: 2131558611
     */
    public static final int piecePlace_dot_3_4 = 2131558611;

    /**
     * R.id.piecePlace_dot_4_1: 2131558612
     */
    public static final int piecePlace_dot_4_1 = 2131558612;

    /**
     * R.id.piecePlace_dot_4_2: 2131558613
     */
    public static final int piecePlace_dot_4_2 = 2131558613;

    /**
     * R.id.piecePlace_dot_5_1: 2131558614
     */
    public static final int piecePlace_dot_5_1 = 2131558614;

    /**
     * R.id.piecePlace_dot_5_2: 2131558615
     */
    public static final int piecePlace_dot_5_2 = 2131558615;

    /**
     * R.id.piecePlace_dot_5_3: 2131558616
     */
    public static final int piecePlace_dot_5_3 = 2131558616;

    /**
     * R.id.piecePlace_dot_5_4: 2131558617
     */
    public static final int piecePlace_dot_5_4 = 2131558617;

    /**
     * R.id.piecePlace_dot_6_1: 2131558618
     */
    public static final int piecePlace_dot_6_1 = 2131558618;

    /**
     * R.id.piecePlace_dot_6_2: 2131558619
     */
    public static final int piecePlace_dot_6_2 = 2131558619;

    /**
     * R.id.piecePlace_dot_6_3: 2131558620
     */
    public static final int piecePlace_dot_6_3 = 2131558620;

    /**
     * R.id.piecePlace_dot_6_4: 2131558621
     */
    public static final int piecePlace_dot_6_4 = 2131558621;

    /**
     * R.id.piecePlace_dot_6_5: 2131558622
     */
    public static final int piecePlace_dot_6_5 = 2131558622;

    /**
     * R.id.piecePlace_dot_6_6: 2131558623
     */
    public static final int piecePlace_dot_6_6 = 2131558623;

    /**
     * R.id.piecePlace_dot_7_1: 2131558624
     */
    public static final int piecePlace_dot_7_1 = 2131558624;

    /**
     * R.id.piecePlace_dot_7_2: 2131558625
     */
    public static final int piecePlace_dot_7_2 = 2131558625;

    /**
     * R.id.piecePlace_dot_7_3: 2131558626
     */
    public static final int piecePlace_dot_7_3 = 2131558626;

    /**
     * R.id.piecePlace_dot_7_4: 2131558627
     */
    public static final int piecePlace_dot_7_4 = 2131558627;

    /**
     * R.id.piecePlace_dot_7_5: 2131558628
     */
    public static final int piecePlace_dot_7_5 = 2131558628;

    /**
     * R.id.piecePlace_dot_7_6: 2131558629
     */
    public static final int piecePlace_dot_7_6 = 2131558629;

    /**
     * R.id.piecePlace_dot_8_1: 2131558630
     */
    public static final int piecePlace_dot_8_1 = 2131558630;

    /**
     * R.id.piecePlace_dot_8_2: 2131558631
     */
    public static final int piecePlace_dot_8_2 = 2131558631;

    /**
     * R.id.piecePlace_dot_8_3: 2131558632
     */
    public static final int piecePlace_dot_8_3 = 2131558632;

    /**
     * R.id.piecePlace_dot_8_4: 2131558633
     */
    public static final int piecePlace_dot_8_4 = 2131558633;

    /**
     * R.id.piecePlace_dot_8_5: 2131558634
     */
    public static final int piecePlace_dot_8_5 = 2131558634;

    /**
     * R.id.piecePlace_dot_8_6: 2131558635
     */
    public static final int piecePlace_dot_8_6 = 2131558635;

    /**
     * R.id.piecePlace_dot_8_7: 2131558636
     */
    public static final int piecePlace_dot_8_7 = 2131558636;

    /**
     * R.id.piecePlace_dot_9_1: 2131558637
     */
    public static final int piecePlace_dot_9_1 = 2131558637;

    /**
     * R.id.piecePlace_dot_9_2: 2131558638
     */
    public static final int piecePlace_dot_9_2 = 2131558638;

    /**
     * R.id.piecePlace_dot_9_3: 2131558639
     */
    public static final int piecePlace_dot_9_3 = 2131558639;

    /**
     * R.id.piecePlace_ham_1: 2131558640
     */
    public static final int piecePlace_ham_1 = 2131558640;

    /**
     * R.id.piecePlace_ham_2: 2131558641
     */
    public static final int piecePlace_ham_2 = 2131558641;

    /**
     * R.id.piecePlace_ham_3: 2131558642
     */
    public static final int piecePlace_ham_3 = 2131558642;

    /**
     * R.id.piecePlace_ham_4: 2131558643
     */
    public static final int piecePlace_ham_4 = 2131558643;

    /**
     * R.id.piecePlace_ham_5: 2131558644
     */
    public static final int piecePlace_ham_5 = 2131558644;

    /**
     * R.id.piecePlace_ham_6: 2131558645
     */
    public static final int piecePlace_ham_6 = 2131558645;

    /**
     * R.id.piecePlace_share: 2131558646
     */
    public static final int piecePlace_share = 2131558646;

    public static final int pin = 2131558786;

    public static final int pk_password = 2131558504;

    public static final int pk_password_group = 2131558505;

    public static final int pk_password_save = 2131558506;

    public static final int post_import_help_blurb = 2131558493;

    public static final int preferences = 2131558588;

    public static final int premium_duration = 2131558923;

    public static final int prev_creds_not_accepted = 2131558574;

    public static final int private_duration = 2131558925;

    public static final int profile = 2131558438;

    public static final int profile_edit = 2131558496;

    public static final int profile_group = 2131558495;

    public static final int progress = 2131558513;

    public static final int progress_circular = 2131558409;

    public static final int progress_horizontal = 2131558410;

    public static final int proxy = 2131558498;

    public static final int proxy_allow_cleartext_auth_checkbox = 2131558434;

    public static final int proxy_button_group = 2131558435;

    public static final int proxy_cancel_button = 2131558437;

    public static final int proxy_creds_title = 2131558573;

    public static final int proxy_edit = 2131558499;

    /**
     * Prompts sit on different sides of their fields. proxy_friendly_name_prompt (2131558428) is
     * one below this field (2131558429), but proxy_host (2131558430) is one below
     * proxy_host_prompt (2131558431), and likewise proxy_port (2131558432) and proxy_port_prompt
     * (2131558433).
     */
    public static final int proxy_friendly_name = 2131558429;

    public static final int proxy_friendly_name_prompt = 2131558428;

    public static final int proxy_group = 2131558497;

    public static final int proxy_host = 2131558430;

    public static final int proxy_host_prompt = 2131558431;

    public static final int proxy_ok_button = 2131558578;

    public static final int proxy_password = 2131558576;

    public static final int proxy_port = 2131558432;

    public static final int proxy_port_prompt = 2131558433;

    public static final int proxy_remember_creds = 2131558577;

    public static final int proxy_save_button = 2131558436;

    public static final int proxy_title = 2131558427;

    public static final int proxy_username = 2131558575;

    public static final int query_mode = 2131558942;

    public static final int radio = 2131558824;

    public static final int refresh_duration = 2131558927;

    public static final int rename_profile_name = 2131558579;

    public static final int report = 2131558994;

    public static final int request_method = 2131558940;

    public static final int response = 2131558510;

    public static final int reverse_proxy = 2131558944;

    /**
     * R.id.rew : 2131558849
     */
    public static final int rew = 2131558849;

    public static final int reward = 2131559000;

    public static final int right = 2131558745;

    public static final int right_icon = 2131558566;

    public static final int right_side = 2131558564;

    public static final int screen = 2131558762;

    public static final int scroll = 2131558778;

    public static final int scrollIndicatorDown = 2131558814;

    public static final int scrollIndicatorUp = 2131558810;

    public static final int scrollView = 2131558811;

    public static final int scrollable = 2131558793;

    /**
     * search_bar 2131558834, this field 2131558835, then search_button, search_edit_frame,
     * search_mag_icon, search_plate, search_src_text, search_close_btn, submit_area, search_go_btn
     * and search_voice_btn through 2131558844. select_dialog_listview, vpn_username and
     * vpn_password follow through 2131558847.
     */
    public static final int search_badge = 2131558835;

    public static final int search_bar = 2131558834;

    public static final int search_button = 2131558836;

    public static final int search_close_btn = 2131558841;

    public static final int search_edit_frame = 2131558837;

    public static final int search_go_btn = 2131558843;

    public static final int search_mag_icon = 2131558838;

    public static final int search_plate = 2131558839;

    public static final int search_src_text = 2131558840;

    public static final int search_voice_btn = 2131558844;

    public static final int secondary_container = 2131558893;

    public static final int select_button = 2131558899;

    public static final int select_dialog_listview = 2131558845;

    public static final int serial_number = 2131558459;

    public static final int serial_number_header = 2131558458;

    public static final int server = 2131558501;

    public static final int server_category = 2131558979;

    public static final int server_group = 2131558500;

    public static final int server_host = 2131558537;

    public static final int server_host_row = 2131558536;

    public static final int server_ip = 2131558539;

    public static final int server_ip_row = 2131558538;

    public static final int server_item_icon = 2131558976;

    public static final int server_item_text = 2131558977;

    public static final int server_port = 2131558541;

    public static final int server_port_row = 2131558540;

    public static final int server_proto = 2131558543;

    public static final int server_proto_row = 2131558542;

    /**
     * Both fingerprint pairs keep the header one below the value: sha256_fingerprint_header
     * 2131558473 and sha256_fingerprint 2131558474, then sha1_fingerprint_header 2131558475 and
     * this field 2131558476.
     */
    public static final int sha1_fingerprint = 2131558476;

    public static final int sha1_fingerprint_header = 2131558475;

    public static final int sha256_fingerprint = 2131558474;

    public static final int sha256_fingerprint_header = 2131558473;

    /**
     * The third blank final. Its value, 2131558865, is assigned in the static block and sits
     * directly between add_caEditText and button.
     */
    public static final int shadow;

    public static final int shortcut = 2131558823;

    public static final int shortcut_name = 2131558439;

    public static final int showCustom = 2131558756;

    public static final int showHome = 2131558757;

    public static final int showTitle = 2131558758;

    public static final int show_log = 2131558594;

    public static final int show_raw_stats = 2131558596;

    public static final int simpleCircle = 2131558601;

    public static final int smallLabel = 2131558906;

    public static final int snackbar_action = 2131558911;

    public static final int snackbar_text = 2131558910;

    public static final int snap = 2131558779;

    public static final int sni_editText = 2131558880;

    public static final int spacer = 2131558807;

    public static final int splash = 2131558981;

    public static final int split_action_bar = 2131558411;

    public static final int split_delay = 2131558938;

    public static final int split_group = 2131558936;

    public static final int split_none = 2131558939;

    public static final int split_normal = 2131558937;

    public static final int src_atop = 2131558763;

    public static final int src_in = 2131558764;

    public static final int src_over = 2131558765;

    public static final int start = 2131558750;

    public static final int stats_expansion_group = 2131558526;

    public static final int stats_grid = 2131558580;

    public static final int stats_group = 2131558521;

    public static final int status = 2131558515;

    public static final int status_bar_latest_event_content = 2131558969;

    public static final int status_icon = 2131558514;

    public static final int storage_list_view = 2131558900;

    public static final int storage_name = 2131558973;

    public static final int submenuarrow = 2131558825;

    public static final int submit_area = 2131558842;

    public static final int tabMode = 2131558753;

    public static final int text = 2131558418;

    public static final int text2 = 2131558419;

    public static final int textInsideCircle = 2131558602;

    public static final int textOutsideCircle = 2131558603;

    public static final int textSpacerNoButtons = 2131558813;

    public static final int textSpacerNoTitle = 2131558812;

    public static final int text_input_password_toggle = 2131558917;

    public static final int textinput_counter = 2131558413;

    public static final int textinput_error = 2131558414;

    public static final int time = 2131558568;

    public static final int title = 2131558420;

    public static final int titleDividerNoCustom = 2131558820;

    /**
     * This field (2131558450) opens a run that continues with issued_to_header 2131558451 and the
     * to_ header and value pairs through to_org_unit 2131558457, then serial_number_header and
     * serial_number.
     */
    public static final int title_separator = 2131558450;

    public static final int title_template = 2131558818;

    public static final int to_common = 2131558453;

    public static final int to_common_header = 2131558452;

    public static final int to_org = 2131558455;

    public static final int to_org_header = 2131558454;

    public static final int to_org_unit = 2131558457;

    public static final int to_org_unit_header = 2131558456;

    public static final int top = 2131558774;

    public static final int topPanel = 2131558817;

    public static final int touch_outside = 2131558908;

    /**
     * fab_label 2131558400 sits directly below this field (2131558401), and
     * transition_scene_layoutid_cache (2131558402) directly above it.
     */
    public static final int transition_current_scene = 2131558401;

    public static final int transition_scene_layoutid_cache = 2131558402;

    public static final int up = 2131558412;

    public static final int update = 2131558997;

    public static final int update_group = 2131558870;

    public static final int update_me = 2131558876;

    public static final int url_host = 2131558935;

    public static final int useLogo = 2131558759;

    public static final int user = 2131558533;

    public static final int user_row = 2131558532;

    public static final int username = 2131558503;

    public static final int username_group = 2131558502;

    public static final int username_prompt = 2131558547;

    public static final int validity_header = 2131558467;

    /**
     * This field 2131558929, header 2131558930, arrow 2131558931, viewStub 2131558932, innerView
     * 2131558933 and bmb 2131558934 are consecutive, and url_host follows at 2131558935.
     */
    public static final int viewContainer = 2131558929;

    public static final int viewList = 2131558922;

    public static final int viewStub = 2131558932;

    public static final int view_offset_helper = 2131558415;

    public static final int vip_duration = 2131558924;

    public static final int visible = 2131558986;

    /**
     * vpn_username (2131558846) is one below this field (2131558847), and
     * activityhelpLinearLayout1 follows at 2131558848.
     */
    public static final int vpn_password = 2131558847;

    public static final int vpn_username = 2131558846;

    public static final int web_progress = 2131558868;

    public static final int webview = 2131558869;

    public static final int whatsnew = 2131558998;

    public static final int withText = 2131558772;

    public static final int wrap_content = 2131558766;

    // Assigned at class initialization rather than as compile-time constants.
    static {
        // The block runs once, when ViewIds2 is initialized. The three assignments are
        // independent, so their order here does not matter. The values 2131558866, 2131558867 and
        // 2131558865 sit next to add_caEditText (2131558864) and web_progress (2131558868).
        button = 2131558866;
        layout = 2131558867;
        shadow = 2131558865;
    }
}
