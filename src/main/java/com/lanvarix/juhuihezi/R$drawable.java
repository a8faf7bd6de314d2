package com.lanvarix.juhuihezi;

/**
 * Each field is an int resource ID for a drawable. Because every field is static final and set to
 * a literal, Java treats it as a compile-time constant. Classes that read it get the number copied
 * into their own code, so changing a value here does nothing for them until they are recompiled
 * too. Each value packs three parts: the high byte is 0x7F, the next byte is 0x02 for every
 * drawable in this class, and the low 16 bits are the entry index.
 */
public final class R$drawable {
    /**
     * ab_btn comes first by name but is near the top of the range: 2130837700 = 0x7F0200C4, entry
     * 196. Name order says nothing about value order, so code must never step from one drawable ID
     * to the next with an offset.
     */
    public static final int ab_btn = 2130837700;
    /**
     * The lowest drawable value is 2130837504 = 0x7F020000, entry 0. Every value in this class
     * lies between entry 0 and entry 199 (0x7F0200C7), so each is a positive int that is never 0
     * or -1.
     */
    public static final int ab_btn_bg = 2130837504;
    public static final int ab_btn_pressed = 2130837701;
    /**
     * black_transparent (2130837702, entry 198) and black_transparent1 (2130837703, entry 199)
     * differ only by the trailing digit. They are separate entries and cannot be swapped.
     */
    public static final int black_transparent = 2130837702;
    public static final int black_transparent1 = 2130837703;
    /**
     * From here through weibo_share, values rise one by one in name order, from entry 1 to entry
     * 193. That block breaks at the fields that sit outside it, so the ordering cannot be relied
     * on across the whole class.
     */
    public static final int bg_circle_highlight = 2130837505;
    public static final int bg_circle_selected = 2130837506;
    public static final int bg_circle_today = 2130837507;
    public static final int bg_letter_bubble = 2130837508;
    public static final int bg_letterslist = 2130837509;
    public static final int bg_popup = 2130837510;
    public static final int bottom_input = 2130837511;
    public static final int bottom_input_normal = 2130837512;
    public static final int bottom_input_pressed = 2130837513;
    public static final int bottom_item = 2130837514;
    public static final int bottom_item_normal = 2130837515;
    public static final int bottom_item_pressed = 2130837516;
    public static final int btn_black_transparent = 2130837517;
    public static final int btn_blue = 2130837518;
    public static final int btn_blue_normal = 2130837519;
    public static final int btn_blue_pressed = 2130837520;
    public static final int btn_del_prefer = 2130837521;
    public static final int btn_disabled = 2130837522;
    public static final int btn_green = 2130837523;
    public static final int btn_green_normal = 2130837524;
    public static final int btn_green_pressed = 2130837525;
    public static final int btn_logout = 2130837526;
    public static final int btn_logout_normal = 2130837527;
    public static final int btn_logout_pressed = 2130837528;
    public static final int btn_overflow_normal = 2130837529;
    public static final int btn_overflow_pressed = 2130837530;
    public static final int calendar_bg_selector = 2130837531;
    public static final int chat_tab_bg = 2130837532;
    public static final int checkbox_bg = 2130837533;
    public static final int checkbox_checked = 2130837534;
    public static final int checkbox_unchecked = 2130837535;
    public static final int contact_item_bg = 2130837536;
    public static final int contact_item_bg_normal = 2130837537;
    public static final int contact_item_bg_pressed = 2130837538;
    public static final int custom_calendar_bg_selector = 2130837539;
    public static final int custom_checkbox_bg = 2130837540;
    public static final int default_thumb = 2130837541;
    public static final int done_background_color_dark = 2130837542;
    public static final int dot_circle_bg = 2130837543;
    public static final int edit_text_bg = 2130837544;
    public static final int gender_man = 2130837545;
    public static final int gender_woman = 2130837546;
    public static final int half_bottom_item = 2130837547;
    public static final int half_bottom_item_normal = 2130837548;
    public static final int half_bottom_item_pressed = 2130837549;
    public static final int header_selector = 2130837550;
    public static final int ic_accepted = 2130837551;
    public static final int ic_action_add = 2130837552;
    public static final int ic_action_alarm = 2130837553;
    public static final int ic_action_arrowright = 2130837554;
    public static final int ic_action_clear = 2130837555;
    public static final int ic_action_invite = 2130837556;
    public static final int ic_action_location = 2130837557;
    public static final int ic_action_nav = 2130837558;
    public static final int ic_action_plus = 2130837559;
    public static final int ic_action_right = 2130837560;
    public static final int ic_action_search = 2130837561;
    public static final int ic_action_sms = 2130837562;
    public static final int ic_action_time = 2130837563;
    public static final int ic_action_users = 2130837564;
    public static final int ic_add = 2130837565;
    public static final int ic_checked = 2130837566;
    public static final int ic_clear = 2130837567;
    public static final int ic_common_arrow = 2130837568;
    public static final int ic_common_arrow1 = 2130837569;
    public static final int ic_current_location = 2130837570;
    public static final int ic_custom_marker = 2130837571;
    public static final int ic_default_avatar = 2130837572;
    public static final int ic_delete = 2130837573;
    public static final int ic_done = 2130837574;
    public static final int ic_drawer = 2130837575;
    public static final int ic_edit_bg = 2130837576;
    public static final int ic_finish = 2130837577;
    public static final int ic_label_cover = 2130837578;
    public static final int ic_label_interest = 2130837579;
    public static final int ic_label_mail = 2130837580;
    public static final int ic_label_man = 2130837581;
    public static final int ic_label_map = 2130837582;
    public static final int ic_label_pointer = 2130837583;
    public static final int ic_launcher = 2130837584;
    public static final int ic_marquee_plus = 2130837585;
    public static final int ic_may_friend = 2130837586;
    public static final int ic_modify = 2130837587;
    public static final int ic_nav_arrowleft = 2130837588;
    public static final int ic_nav_edit = 2130837589;
    public static final int ic_nav_setting = 2130837590;
    public static final int ic_new_connect = 2130837591;
    public static final int ic_new_connect_gray = 2130837592;
    public static final int ic_new_connect_green = 2130837593;
    public static final int ic_new_event = 2130837594;
    public static final int ic_new_friend = 2130837595;
    public static final int ic_new_party = 2130837596;
    public static final int ic_new_party_gray = 2130837597;
    public static final int ic_new_qr = 2130837598;
    public static final int ic_outdate = 2130837599;
    public static final int ic_party_status = 2130837600;
    public static final int ic_reject = 2130837601;
    public static final int ic_remove = 2130837602;
    public static final int ic_selected = 2130837603;
    public static final int ic_share_qq = 2130837604;
    public static final int ic_share_qqzone = 2130837605;
    public static final int ic_share_txweibo = 2130837606;
    public static final int ic_share_wechat = 2130837607;
    public static final int ic_share_weibo = 2130837608;
    public static final int ic_tab_calender = 2130837609;
    public static final int ic_tab_calender_pressed = 2130837610;
    public static final int ic_tab_me = 2130837611;
    public static final int ic_tab_me_pressed = 2130837612;
    public static final int ic_tab_party = 2130837613;
    public static final int ic_tab_party_pressed = 2130837614;
    public static final int ic_unchecked = 2130837615;
    public static final int ic_user_add = 2130837616;
    public static final int img_activity_bar = 2130837617;
    public static final int img_activity_eatting = 2130837618;
    public static final int img_activity_game = 2130837619;
    public static final int img_activity_ktv = 2130837620;
    public static final int img_activity_movie = 2130837621;
    public static final int img_activity_other = 2130837622;
    public static final int img_activity_shopping = 2130837623;
    public static final int img_activity_sport = 2130837624;
    public static final int img_activity_travelling = 2130837625;
    public static final int img_add_activity_normal = 2130837626;
    public static final int img_add_activity_pressed = 2130837627;
    public static final int img_add_person_normal = 2130837628;
    public static final int img_add_person_pressed = 2130837629;
    public static final int img_rectangle_bg = 2130837630;
    public static final int input_bg = 2130837631;
    public static final int input_bg_normal = 2130837632;
    public static final int input_bg_pressed = 2130837633;
    public static final int item_event = 2130837634;
    /**
     * item_party_bg and its two suffixed variants are three distinct IDs (entries 131, 132, 133).
     * Passing a suffixed one where the base one is expected picks a different drawable; it does
     * not fail.
     */
    public static final int item_party_bg = 2130837635;
    public static final int item_party_bg_normal = 2130837636;
    public static final int item_party_bg_pressed = 2130837637;
    public static final int item_selected = 2130837638;
    public static final int item_selector = 2130837639;
    public static final int item_selector1 = 2130837640;
    public static final int line_gray_item = 2130837641;
    public static final int line_gray_item_normal = 2130837642;
    public static final int line_gray_item_pressed = 2130837643;
    public static final int line_white_item = 2130837644;
    public static final int line_white_item_normal = 2130837645;
    public static final int line_white_item_pressed = 2130837646;
    public static final int loading_dialog_bg = 2130837647;
    public static final int login_btn_bg = 2130837648;
    public static final int login_btn_bg_normal = 2130837649;
    public static final int login_btn_bg_pressed = 2130837650;
    public static final int logo1 = 2130837651;
    public static final int main_circle_bg = 2130837652;
    public static final int middle_item = 2130837653;
    public static final int middle_item_normal = 2130837654;
    public static final int middle_item_pressed = 2130837655;
    public static final int pop_item_bg = 2130837656;
    public static final int pop_item_normal = 2130837657;
    public static final int pop_item_pressed = 2130837658;
    public static final int qq = 2130837659;
    public static final int sample_tip = 2130837660;
    public static final int second_circle_bg = 2130837661;
    public static final int single_item = 2130837662;
    public static final int single_item_normal = 2130837663;
    public static final int single_item_pressed = 2130837664;
    public static final int slide_bg = 2130837665;
    public static final int slidetounlock_thumb = 2130837666;
    /**
     * tab_bg is 2130837698 = 0x7F0200C2 (entry 194) and tab_bg_pressed is entry 195.
     * tab_bg_selector, the next line, is entry 163. Neighbours by name are not neighbours by
     * value.
     */
    public static final int tab_bg = 2130837698;
    public static final int tab_bg_pressed = 2130837699;
    /**
     * 2130837667 - 2130837504 = 163 = 0xA3, so this is 0x7F0200A3.
     */
    public static final int tab_bg_selector = 2130837667;
    public static final int tab_calender_selector = 2130837668;
    public static final int tab_me_selector = 2130837669;
    public static final int tab_party_selector = 2130837670;
    public static final int tab_selected = 2130837671;
    public static final int tab_unselected = 2130837672;
    public static final int tag_bg = 2130837673;
    public static final int test_cover = 2130837674;
    public static final int textfield_activated = 2130837675;
    public static final int textfield_default = 2130837676;
    public static final int textfield_disabled = 2130837677;
    public static final int textfield_disabled_focused = 2130837678;
    public static final int textfield_focused = 2130837679;
    public static final int textfield_green = 2130837680;
    public static final int top_input = 2130837681;
    public static final int top_input_normal = 2130837682;
    public static final int top_input_pressed = 2130837683;
    public static final int top_item = 2130837684;
    public static final int top_item_normal = 2130837685;
    public static final int top_item_pressed = 2130837686;
    public static final int verify_bg = 2130837687;
    public static final int verify_bg_true = 2130837688;
    /**
     * The double underscore is part of the field name. Any code that refers to these fields must
     * spell them exactly this way.
     */
    public static final int vpi__tab_indicator = 2130837689;
    public static final int vpi__tab_selected_focused_holo = 2130837690;
    public static final int vpi__tab_selected_holo = 2130837691;
    public static final int vpi__tab_selected_pressed_holo = 2130837692;
    public static final int vpi__tab_unselected_focused_holo = 2130837693;
    public static final int vpi__tab_unselected_holo = 2130837694;
    public static final int vpi__tab_unselected_pressed_holo = 2130837695;
    public static final int weibo = 2130837696;
    /**
     * weibo_share is the last name but not the highest value: 2130837697 = 0x7F0200C1, entry 193.
     * The 200 fields fill entries 0 to 199. The 194 in name order take 0 to 193, and the six
     * others (ab_btn, ab_btn_pressed, black_transparent, black_transparent1, tab_bg,
     * tab_bg_pressed) take 194 to 199.
     */
    public static final int weibo_share = 2130837697;
}
