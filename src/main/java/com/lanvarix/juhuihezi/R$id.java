package com.lanvarix.juhuihezi;

/**
 * Each field is an int view ID, built the same way as the drawable IDs but with type byte 0x05
 * instead of 0x02. So a value here can never equal a value in R$drawable. All values are static
 * final constants, which means they can be used as case labels in a switch, for example on the
 * result of View.getId(). They are also copied into each caller, so callers must be recompiled
 * after any value changes. The 327 fields span 0x7F050000 through 0x7F050146. Every value is
 * positive, never 0 and never View.NO_ID (-1).
 */
public final class R$id {
    /**
     * Capitalised names are used exactly as they stand. CropImageView is 2131034172 - 2131034112 =
     * 60 = 0x3C, so 0x7F05003C. CropOverlayView, the next line, is entry 215 (0xD7). Values here
     * do not follow name order either.
     */
    public static final int CropImageView = 2131034172;
    public static final int CropOverlayView = 2131034327;
    public static final int ImageView_image = 2131034326;
    public static final int about = 2131034299;
    public static final int accept = 2131034244;
    public static final int accept_box = 2131034241;
    public static final int account = 2131034287;
    public static final int actionbar = 2131034187;
    public static final int ad = 2131034170;
    public static final int add = 2131034370;
    public static final int add_img = 2131034334;
    public static final int add_map = 2131034150;
    public static final int add_map_box = 2131034148;
    public static final int add_to_contacts = 2131034312;
    public static final int address = 2131034379;
    public static final int alarm = 2131034161;
    public static final int alarm_box = 2131034159;
    public static final int alarm_checkbox = 2131034216;
    public static final int alarm_state = 2131034162;
    public static final int alarm_tag = 2131034365;
    public static final int album = 2131034392;
    public static final int all_day_checkbox = 2131034143;
    public static final int ampm_hitspace = 2131034421;
    public static final int ampm_label = 2131034422;
    public static final int animator = 2131034324;
    public static final int app_des = 2131034355;
    public static final int app_list = 2131034163;
    public static final int app_logo = 2131034353;
    public static final int app_name = 2131034354;
    public static final int app_rec_box = 2131034298;
    public static final int app_share = 2131034351;
    public static final int avatar = 2131034258;
    public static final int avatar_layout = 2131034256;
    public static final int back = 2131034202;
    /**
     * bottom (entry 3) and top (the field named top, entry 4) are among the lowest IDs, next to
     * none (0), triangle (1) and underline (2). Their nearness in value means nothing about the
     * views they name.
     */
    public static final int bottom = 2131034115;
    public static final int bottom_bar = 2131034173;
    public static final int btnInvite = 2131034336;
    public static final int btn_back = 2131034435;
    public static final int calendar_grid = 2131034388;
    public static final int calendar_view = 2131034339;
    public static final int cancel = 2131034174;
    public static final int cancel_party = 2131034404;
    public static final int center_view = 2131034415;
    public static final int check_update = 2131034297;
    public static final int chooseUniversity = 2131034188;
    public static final int choose_local = 2131034398;
    public static final int city_listview = 2131034255;
    public static final int confirm = 2131034175;
    public static final int contact = 2131034240;
    public static final int contact_avatar = 2131034359;
    public static final int contact_box = 2131034239;
    public static final int contact_des = 2131034361;
    public static final int contact_img = 2131034248;
    public static final int contact_indicator = 2131034249;
    public static final int contact_invite_box = 2131034346;
    public static final int contact_name = 2131034360;
    public static final int contact_text = 2131034180;
    public static final int contacts_list = 2131034183;
    public static final int content = 2131034373;
    public static final int cost = 2131034242;
    public static final int cover = 2131034147;
    public static final int cover_list = 2131034223;
    public static final int cur_location = 2131034201;
    public static final int date_picker_day = 2131034322;
    public static final int date_picker_month = 2131034321;
    public static final int date_picker_month_and_day = 2131034320;
    public static final int date_picker_year = 2131034323;
    public static final int day = 2131034130;
    public static final int day_box = 2131034129;
    public static final int day_picker_selected_date_layout = 2131034319;
    public static final int delete = 2131034218;
    public static final int delete_text = 2131034219;
    public static final int description = 2131034342;
    public static final int description_lineEdit = 2131034209;
    public static final int detail_time = 2131034362;
    public static final int displayname = 2131034207;
    public static final int distance = 2131034237;
    public static final int divider = 2131034307;
    public static final int done = 2131034168;
    public static final int done_button = 2131034427;
    public static final int download = 2131034356;
    public static final int edit = 2131034381;
    public static final int edit_bg = 2131034302;
    public static final int email = 2131034176;
    public static final int email_box = 2131034280;
    public static final int email_contact = 2131034396;
    public static final int email_invite = 2131034338;
    public static final int email_label = 2131034397;
    public static final int email_value = 2131034125;
    public static final int email_verify = 2131034282;
    public static final int empty = 2131034164;
    public static final int end_time = 2131034135;
    public static final int end_time_box = 2131034134;
    public static final int et_feedback = 2131034178;
    public static final int et_intro = 2131034182;
    public static final int et_search = 2131034200;
    public static final int event_date = 2131034212;
    public static final int event_date_box = 2131034210;
    public static final int event_listview = 2131034245;
    public static final int event_time = 2131034215;
    public static final int event_time_box = 2131034213;
    /**
     * f_calender, f_cntact, f_me and f_party are used as spelled. f_cntact is 2131034169, entry 57
     * (0x39), and is not next to the other three, which are entries 81, 83 and 82.
     */
    public static final int f_calender = 2131034193;
    public static final int f_cntact = 2131034169;
    public static final int f_me = 2131034195;
    public static final int f_party = 2131034194;
    public static final int find_party = 2131034391;
    /**
     * finsh_party is used as spelled. It is entry 291 (0x123) and is its own ID, separate from
     * cancel_party (292) and modify_party (290).
     */
    public static final int finsh_party = 2131034403;
    public static final int gender = 2131034263;
    public static final int gender_box = 2131034261;
    public static final int go_to_honor = 2131034306;
    public static final int go_to_orgs = 2131034304;
    public static final int go_to_party_in = 2131034305;
    public static final int hangoutTvOne = 2131034328;
    public static final int hangoutTvThree = 2131034330;
    public static final int hangoutTvTwo = 2131034329;
    public static final int history_party_box = 2131034348;
    public static final int hour_space = 2131034416;
    public static final int hours = 2131034418;
    public static final int ic_search = 2131034199;
    public static final int icon_image = 2131034121;
    public static final int image_holder = 2131034225;
    public static final int img_alarm = 2131034160;
    public static final int img_cover = 2131034145;
    public static final int img_interest = 2131034153;
    public static final int img_join = 2131034157;
    public static final int img_map = 2131034149;
    public static final int img_outdate = 2131034372;
    public static final int img_status = 2131034376;
    public static final int img_tbs = 2131034432;
    public static final int in_contacts = 2131034313;
    public static final int indexer_layout = 2131034184;
    public static final int info = 2131034308;
    public static final int interest = 2131034155;
    public static final int intro = 2131034272;
    public static final int intro_box = 2131034270;
    public static final int invite_box = 2131034228;
    public static final int invite_checkbox = 2131034369;
    public static final int inviter = 2131034375;
    public static final int inviter_avatar = 2131034374;
    public static final int is_your_friends = 2131034371;
    public static final int itemImage = 2131034367;
    public static final int itemText = 2131034368;
    public static final int item_image = 2131034332;
    public static final int item_text = 2131034335;
    public static final int job = 2131034266;
    public static final int job_box = 2131034264;
    public static final int job_listview = 2131034189;
    public static final int join_checkbox = 2131034158;
    public static final int label = 2131034380;
    public static final int label_avatar = 2131034257;
    public static final int label_email = 2131034281;
    public static final int label_event_date = 2131034211;
    public static final int label_event_time = 2131034214;
    public static final int label_gender = 2131034262;
    public static final int label_intro = 2131034271;
    public static final int label_job = 2131034265;
    public static final int label_location = 2131034268;
    public static final int label_nickname = 2131034260;
    public static final int label_phone = 2131034277;
    public static final int label_prefer = 2131034284;
    public static final int label_school = 2131034309;
    public static final int label_username = 2131034274;
    public static final int layout_header_image = 2131034226;
    public static final int line = 2131034426;
    public static final int list = 2131034340;
    public static final int listview = 2131034222;
    public static final int loading_text = 2131034331;
    public static final int location = 2131034269;
    public static final int location_allow_box = 2131034294;
    public static final int location_box = 2131034267;
    public static final int location_detail = 2131034236;
    public static final int location_label = 2131034235;
    public static final int location_manage_checkbox = 2131034295;
    public static final int logo_text = 2131034171;
    public static final int logout = 2131034300;
    public static final int man = 2131034399;
    public static final int map_state = 2131034151;
    public static final int may_friend_box = 2131034383;
    public static final int may_friend_count = 2131034345;
    public static final int may_friend_list = 2131034205;
    public static final int me_info = 2131034341;
    public static final int minutes = 2131034420;
    public static final int minutes_space = 2131034419;
    public static final int modify_displayname = 2131034412;
    public static final int modify_party = 2131034402;
    public static final int month_text_view = 2131034325;
    public static final int more = 2131034411;
    public static final int msg_allow_box = 2131034156;
    public static final int msg_allow_checkbox = 2131034293;
    public static final int msg_count = 2131034350;
    public static final int msg_indicator = 2131034434;
    public static final int msg_manage_box = 2131034349;
    public static final int myPrefer = 2131034285;
    public static final int my_contact_box = 2131034247;
    public static final int name = 2131034378;
    public static final int new_connect = 2131034166;
    public static final int new_event = 2131034217;
    public static final int new_friend = 2131034390;
    public static final int new_party = 2131034165;
    public static final int new_party_slide = 2131034386;
    public static final int new_pop = 2131034389;
    public static final int next = 2131034318;
    public static final int nickname = 2131034177;
    public static final int nickname_box = 2131034259;
    public static final int no_friend = 2131034206;
    /**
     * none is the lowest view ID: 2131034112 = 0x7F050000, entry 0. Despite the name, it is a real
     * nonzero ID and cannot serve as an "unset" marker.
     */
    public static final int none = 2131034112;
    public static final int not_found = 2131034288;
    public static final int notice_listview = 2131034352;
    /**
     * off (entry 7), on (entry 5) and onTouch (entry 6) are three separate IDs. Code that tells
     * them apart must compare the full value.
     */
    public static final int off = 2131034119;
    public static final int on = 2131034117;
    public static final int onTouch = 2131034118;
    public static final int open_invite = 2131034387;
    public static final int other_box = 2131034250;
    public static final int other_indicator = 2131034251;
    public static final int owner = 2131034238;
    public static final int parallaxScrollView = 2131034224;
    public static final int parent = 2131034196;
    public static final int party_code = 2131034167;
    public static final int party_intro = 2131034128;
    public static final int party_invite = 2131034229;
    public static final int party_invites_count = 2131034347;
    public static final int party_label = 2131034385;
    public static final int party_list = 2131034181;
    public static final int party_status = 2131034401;
    public static final int party_title = 2131034127;
    public static final int phone = 2131034279;
    public static final int phoneNum = 2131034316;
    public static final int phone_box = 2131034276;
    public static final int phone_contact = 2131034394;
    public static final int phone_label = 2131034395;
    public static final int phone_verify = 2131034278;
    public static final int prefer = 2131034286;
    public static final int prefer_box = 2131034283;
    public static final int prefer_imgs_box = 2131034311;
    public static final int prefer_list = 2131034253;
    public static final int private_checkbox = 2131034138;
    public static final int private_state_box = 2131034137;
    public static final int propagate_checkbox = 2131034142;
    public static final int propagate_state_box = 2131034141;
    public static final int province_listview = 2131034254;
    public static final int public_checkbox = 2131034140;
    public static final int public_state_box = 2131034139;
    public static final int qq_bind_name = 2131034290;
    public static final int qq_bind_share = 2131034289;
    public static final int qq_login = 2131034190;
    public static final int qq_value = 2131034124;
    public static final int reject = 2131034243;
    public static final int remark = 2131034232;
    public static final int remove_contact = 2131034413;
    public static final int resend = 2131034315;
    public static final int result_list = 2131034204;
    public static final int right_action = 2131034431;
    /**
     * right_action_finish is the highest view ID: 2131034438 - 2131034112 = 326 = 0x146, so
     * 0x7F050146. With 327 fields spanning entries 0 to 326, any new ID would go outside this
     * span.
     */
    public static final int right_action_finish = 2131034438;
    public static final int right_action_image = 2131034437;
    public static final int search = 2131034203;
    public static final int search_box = 2131034198;
    public static final int section_toast_layout = 2131034185;
    public static final int section_toast_text = 2131034186;
    public static final int selected_img = 2131034333;
    public static final int send = 2131034406;
    public static final int separator = 2131034417;
    public static final int set_cover = 2131034146;
    public static final int set_cover_box = 2131034144;
    public static final int set_interest_box = 2131034152;
    public static final int set_map = 2131034154;
    public static final int shareToTencentWeibo = 2131034410;
    public static final int shareToWechat = 2131034407;
    public static final int shareToWeibo = 2131034409;
    public static final int shareToqq = 2131034408;
    public static final int shareToqqZone = 2131034405;
    public static final int slider_bg = 2131034428;
    public static final int slider_label = 2131034429;
    public static final int slider_seekbar = 2131034430;
    public static final int sms_invite = 2131034337;
    public static final int snap_box = 2131034233;
    public static final int snapshot_img = 2131034234;
    public static final int sort_key = 2131034358;
    public static final int sort_key_layout = 2131034357;
    public static final int start_time = 2131034133;
    public static final int start_time_box = 2131034132;
    public static final int state = 2131034317;
    public static final int state_box = 2131034136;
    public static final int status = 2131034377;
    public static final int switch_button = 2131034303;
    public static final int tab_box = 2131034246;
    public static final int tab_indicator = 2131034220;
    public static final int tabhost = 2131034192;
    public static final int tag = 2131034364;
    public static final int take_photo = 2131034393;
    public static final int text = 2131034363;
    public static final int text1 = 2131034366;
    public static final int text_tabTitle = 2131034433;
    public static final int time = 2131034231;
    public static final int time_box = 2131034131;
    public static final int time_display = 2131034414;
    public static final int time_display_background = 2131034424;
    public static final int time_label = 2131034230;
    public static final int time_picker = 2131034425;
    public static final int time_picker_dialog = 2131034423;
    public static final int tips = 2131034197;
    public static final int title = 2131034227;
    public static final int title_lineEdit = 2131034208;
    public static final int title_text = 2131034122;
    public static final int top = 2131034116;
    public static final int top_actionbar = 2131034120;
    public static final int top_info = 2131034301;
    public static final int triangle = 2131034113;
    public static final int txt_chars_count = 2131034179;
    public static final int txt_title = 2131034436;
    public static final int underline = 2131034114;
    public static final int user_add_label = 2131034384;
    public static final int user_info_arrow = 2131034343;
    public static final int user_voice = 2131034310;
    public static final int user_voice_box = 2131034296;
    public static final int username = 2131034275;
    public static final int username_box = 2131034273;
    public static final int userpage_box = 2131034344;
    public static final int value = 2131034382;
    public static final int verify_code = 2131034314;
    public static final int version_text = 2131034123;
    /**
     * viewPager (2131034252, entry 140, 0x8C) and view_pager (2131034221, entry 109, 0x6D) are
     * different IDs. A lookup with the wrong spelling does not find the other view.
     */
    public static final int viewPager = 2131034252;
    public static final int view_pager = 2131034221;
    public static final int web_value = 2131034126;
    public static final int weibo_bind_name = 2131034292;
    public static final int weibo_bind_share = 2131034291;
    public static final int weibo_login = 2131034191;
    public static final int women = 2131034400;
}
