package com.lanvarix.juhuihezi;

/**
 * Every value is a resource ID, not an ARGB color. Resolve it through Resources.getColor or
 * getColorStateList before drawing. Passing black (0x7f060053) straight to a paint or view color
 * setter uses those bits as a color, not black. These are compile-time constants, so every class
 * that reads one stores the number itself. Changing an ID here without rebuilding those classes
 * leaves them pointing at the old entry.
 */
public final class R$color {
  public static final int ab_btn = 0x7f060029;
  public static final int ab_btn_pressed = 0x7f06002a;
  public static final int actionbar_bg = 0x7f060015;
  public static final int actionbar_color = 0x7f06004b;
  public static final int actionbar_divider = 0x7f060016;
  public static final int adv_button_normal = 0x7f060041;
  public static final int adv_button_pressed = 0x7f060042;
  public static final int ampm_text_color = 0x7f060084;
  public static final int another_dark_grey = 0x7f060056;
  public static final int avatar_bg_color = 0x7f060032;
  public static final int black = 0x7f060053;
  public static final int black_transparent = 0x7f06007d;
  public static final int blue_light = 0x7f06004d;
  public static final int btn_blue_bg = 0x7f060036;
  public static final int btn_blue_color = 0x7f06002d;
  public static final int btn_blue_pressed_color = 0x7f06002e;
  public static final int btn_login_color = 0x7f060028;
  public static final int btn_login_pressed_color = 0x7f06002f;
  public static final int btn_logout_color = 0x7f06002b;
  public static final int btn_logout_pressed_color = 0x7f06002c;
  public static final int btn_pressed_color = 0x7f060025;
  public static final int btn_text_selector = 0x7f060090;
  public static final int calendar_active_month_bg = 0x7f060071;
  public static final int calendar_bg = 0x7f060072;
  public static final int calendar_divider = 0x7f060073;
  public static final int calendar_highlighted_day_bg = 0x7f060076;
  public static final int calendar_inactive_month_bg = 0x7f060074;
  public static final int calendar_selected_day_bg = 0x7f060075;
  public static final int calendar_selected_range_bg = 0x7f060077;
  public static final int calendar_text_active = 0x7f06006a;
  public static final int calendar_text_inactive = 0x7f060078;
  public static final int calendar_text_month_first = 0x7f06007b;
  public static final int calendar_text_selected = 0x7f060079;
  public static final int calendar_text_selector = 0x7f060091;
  public static final int calendar_text_unselectable = 0x7f06007a;
  public static final int circle_background = 0x7f060082;
  public static final int content_text = 0x7f060021;
  public static final int custom_background = 0x7f060064;
  public static final int custom_background_disabled = 0x7f060066;
  public static final int custom_background_today = 0x7f060065;
  public static final int custom_highlight = 0x7f060063;
  public static final int custom_selected = 0x7f060061;
  public static final int custom_text_highlight = 0x7f060068;
  public static final int custom_text_inactive = 0x7f060069;
  public static final int custom_text_selected = 0x7f060067;
  public static final int dark_blue = 0x7f060035;
  public static final int dark_gray = 0x7f060087;
  public static final int dark_grey = 0x7f060055;
  public static final int dark_teal = 0x7f060051;
  public static final int date_picker_selector = 0x7f060092;
  public static final int date_picker_text_normal = 0x7f060083;
  public static final int date_picker_view_animator = 0x7f06007f;
  public static final int default_circle_indicator_fill_color = 0x7f060008;
  public static final int default_circle_indicator_page_color = 0x7f060009;
  public static final int default_circle_indicator_stroke_color = 0x7f06000a;
  public static final int default_line_indicator_selected_color = 0x7f06000b;
  public static final int default_line_indicator_unselected_color = 0x7f06000c;
  public static final int default_title_indicator_footer_color = 0x7f06000d;
  public static final int default_title_indicator_selected_color = 0x7f06000e;
  public static final int default_title_indicator_text_color = 0x7f06000f;
  public static final int default_underline_indicator_selected_color = 0x7f060010;
  public static final int dialog_loading_bg = 0x7f06008f;
  public static final int done_disabled_dark = 0x7f06008b;
  public static final int done_text_color = 0x7f060093;
  public static final int done_text_color_dark = 0x7f060094;
  public static final int done_text_color_dark_disabled = 0x7f06008a;
  public static final int done_text_color_dark_normal = 0x7f060089;
  public static final int done_text_color_disabled = 0x7f060081;
  public static final int done_text_color_normal = 0x7f060080;
  public static final int equal_button_bg_norm = 0x7f060045;
  public static final int extra = 0x7f060018;
  public static final int extremely_light_grey = 0x7f06005d;
  public static final int gray_text_color = 0x7f06001d;
  public static final int green_text_color = 0x7f06001c;
  public static final int half_black_transparent = 0x7f06003d;
  public static final int half_transparent = 0x7f06007c;
  public static final int header_color = 0x7f060062;
  public static final int header_divider = 0x7f06006f;
  public static final int header_normal = 0x7f06006c;
  public static final int header_pressed = 0x7f06006d;
  public static final int header_text_color = 0x7f060070;
  public static final int header_weekend_text = 0x7f06006b;
  public static final int icon_blue_color = 0x7f06003b;
  public static final int icon_gray_color = 0x7f06003a;
  public static final int icon_green_color = 0x7f060037;
  public static final int icon_normal_color = 0x7f06003c;
  public static final int icon_red_color = 0x7f060039;
  public static final int icon_yello_color = 0x7f060038;
  public static final int ics_blue = 0x7f060046;
  public static final int item_pressed = 0x7f06001a;
  public static final int item_pressed1 = 0x7f06001b;
  public static final int light_grey = 0x7f06005b;
  public static final int light_teal = 0x7f06004f;
  public static final int line = 0x7f06004c;
  public static final int line_background = 0x7f06007e;
  public static final int line_color = 0x7f060026;
  /**
   * light_gray sits outside alphabetical order, which is harmless because lookups go by value. It
   * must stay distinct from light_grey, which is entry 0x5b while this is 0x86.
   */
  public static final int light_gray = 0x7f060086;
  public static final int line_dark = 0x7f060088;
  public static final int link_bg_pressed = 0x7f06004a;
  public static final int main_cricle_bg = 0x7f060027;
  public static final int medium_dark_grey = 0x7f060058;
  public static final int medium_dark_teal = 0x7f060050;
  public static final int medium_darker_grey = 0x7f060057;
  public static final int medium_grey = 0x7f060059;
  public static final int medium_light_grey = 0x7f06005a;
  public static final int menu_section_header = 0x7f06006e;
  public static final int meta_text = 0x7f060022;
  public static final int nav_title_text = 0x7f060023;
  public static final int next_topic_title_grey = 0x7f06005f;
  public static final int normal_button_normal = 0x7f06003e;
  public static final int normal_button_pressed = 0x7f06003f;
  public static final int numbers_text_color = 0x7f060085;
  public static final int orange = 0x7f060047;
  public static final int purple = 0x7f060048;
  public static final int qq_btn_text_color = 0x7f060030;
  public static final int red = 0x7f060052;
  public static final int red_dark = 0x7f060049;
  public static final int red_focused = 0x7f06008c;
  public static final int reset_button_normal = 0x7f060043;
  public static final int second_circle = 0x7f060019;
  public static final int tab_bg = 0x7f060011;
  public static final int tab_bg_pressed = 0x7f060012;
  public static final int tab_text = 0x7f060014;
  public static final int tab_text_bg = 0x7f060095;
  public static final int tab_text_pressed = 0x7f060013;
  public static final int tab_text_selector = 0x7f060096;
  public static final int tag = 0x7f06008e;
  public static final int teal = 0x7f06004e;
  public static final int text_label = 0x7f06001e;
  public static final int text_name = 0x7f060020;
  public static final int text_value = 0x7f06001f;
  public static final int title_color = 0x7f060024;
  public static final int topic_tag = 0x7f060060;
  public static final int transparent = 0x7f060044;
  public static final int transparent_black = 0x7f06008d;
  public static final int ultra_light_grey = 0x7f06005e;
  public static final int user_page_tab_color = 0x7f060034;
  public static final int very_dark_grey = 0x7f060054;
  public static final int very_light_grey = 0x7f06005c;
  /**
   * vpi__ colors take entries 0x00 to 0x07 of type 0x06. vpi__dark_theme and vpi__light_theme take
   * 0x97 and 0x98. Any entry added must avoid every index already used across the whole type, not
   * just those nearby.
   */
  public static final int vpi__background_holo_dark = 0x7f060000;
  public static final int vpi__background_holo_light = 0x7f060001;
  public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f060004;
  public static final int vpi__bright_foreground_disabled_holo_light = 0x7f060005;
  public static final int vpi__bright_foreground_holo_dark = 0x7f060002;
  public static final int vpi__bright_foreground_holo_light = 0x7f060003;
  public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f060006;
  public static final int vpi__bright_foreground_inverse_holo_light = 0x7f060007;
  public static final int vpi__dark_theme = 0x7f060097;
  public static final int vpi__light_theme = 0x7f060098;
  public static final int weibo_btn_text_color = 0x7f060031;
  /**
   * white (0x33) and black (0x53) are separate entries even though the names suggest fixed values.
   * The actual color lives only in the resource table.
   */
  public static final int white = 0x7f060033;
  public static final int window_bg = 0x7f060017;
  public static final int window_bg_dark = 0x7f060040;
}
