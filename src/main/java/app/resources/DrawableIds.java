/*
 * Holds a table of public static final int fields, one per name, with no methods, no instances and
 * no mutable state. Most fields carry their value in the declaration, which makes them
 * compile-time constants that javac copies into every class that reads them. The rest are blank
 * finals, and the static block at the end assigns each of them once when the class is initialized.
 * Values rise in declaration order from 2131230735 to 2131231646, and every blank final's assigned
 * value falls between the values of its declared neighbours.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so callers read a field as
 * DrawableIds.name and never need an instance.
 */
public final class DrawableIds
{

    /**
     * The lowest value in the table. Because it has an initializer, it is a constant variable, and
     * javac writes the literal 2131230735 into each class that uses it. If you edit the number
     * here, callers that are not recompiled keep the old value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230735;

    /**
     * One above the previous field: 2131230735 + 1 = 2131230736. The initialized fields in this
     * stretch step by one in declaration order.
     */
    public static final int abc_action_bar_item_background_material = 2131230736;

    public static final int abc_btn_borderless_material = 2131230737;

    public static final int abc_btn_check_material = 2131230738;

    public static final int abc_btn_check_material_anim = 2131230739;

    /**
     * This field and the next hold consecutive values, 2131230740 and 2131230741, even though the
     * digit suffixes _000 and _015 differ by 15. Do not derive a value from the digits in a name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230740;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230741;

    public static final int abc_btn_colored_material = 2131230742;

    public static final int abc_btn_default_mtrl_shape = 2131230743;

    public static final int abc_btn_radio_material = 2131230744;

    public static final int abc_btn_radio_material_anim = 2131230745;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230746;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230747;

    /**
     * The same holds here. The suffixes _00001 and _00012 map to 2131230748 and 2131230749, one
     * apart.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230748;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230749;

    /**
     * The run stays unbroken here: abc_btn_switch_to_on_mtrl_00012 is 2131230749 and this field is
     * 2131230750.
     */
    public static final int abc_cab_background_internal_bg = 2131230750;

    public static final int abc_cab_background_top_material = 2131230751;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230752;

    public static final int abc_control_background_material = 2131230753;

    public static final int abc_dialog_material_background = 2131230754;

    public static final int abc_edit_text_material = 2131230755;

    public static final int abc_ic_ab_back_material = 2131230756;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230757;

    public static final int abc_ic_clear_material = 2131230758;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230759;

    public static final int abc_ic_go_search_api_material = 2131230760;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230761;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230762;

    public static final int abc_ic_menu_overflow_material = 2131230763;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230764;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230765;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230766;

    public static final int abc_ic_search_api_material = 2131230767;

    public static final int abc_ic_voice_search_api_material = 2131230768;

    public static final int abc_item_background_holo_dark = 2131230769;

    public static final int abc_item_background_holo_light = 2131230770;

    /**
     * The two divider names differ only by suffix, yet they are separate fields with distinct
     * values, 2131230771 and 2131230772. Code that needs one must name it exactly.
     */
    public static final int abc_list_divider_material = 2131230771;

    public static final int abc_list_divider_mtrl_alpha = 2131230772;

    public static final int abc_list_focused_holo = 2131230773;

    public static final int abc_list_longpressed_holo = 2131230774;

    public static final int abc_list_pressed_holo_dark = 2131230775;

    public static final int abc_list_pressed_holo_light = 2131230776;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230777;

    public static final int abc_list_selector_background_transition_holo_light = 2131230778;

    public static final int abc_list_selector_disabled_holo_dark = 2131230779;

    public static final int abc_list_selector_disabled_holo_light = 2131230780;

    public static final int abc_list_selector_holo_dark = 2131230781;

    public static final int abc_list_selector_holo_light = 2131230782;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230783;

    public static final int abc_popup_background_mtrl_mult = 2131230784;

    public static final int abc_ratingbar_indicator_material = 2131230785;

    public static final int abc_ratingbar_material = 2131230786;

    public static final int abc_ratingbar_small_material = 2131230787;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230788;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230791;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230792;

    public static final int abc_seekbar_thumb_material = 2131230793;

    public static final int abc_seekbar_tick_mark_material = 2131230794;

    public static final int abc_seekbar_track_material = 2131230795;

    public static final int abc_spinner_mtrl_am_alpha = 2131230796;

    public static final int abc_spinner_textfield_background_material = 2131230797;

    public static final int abc_star_black_48dp = 2131230798;

    public static final int abc_star_half_black_48dp = 2131230799;

    public static final int abc_switch_thumb_material = 2131230800;

    public static final int abc_switch_track_mtrl_alpha = 2131230801;

    public static final int abc_tab_indicator_material = 2131230802;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230803;

    public static final int abc_text_cursor_material = 2131230804;

    public static final int abc_text_select_handle_left_mtrl = 2131230805;

    public static final int abc_text_select_handle_middle_mtrl = 2131230806;

    public static final int abc_text_select_handle_right_mtrl = 2131230807;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230808;

    public static final int abc_textfield_default_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;

    public static final int abc_textfield_search_material = 2131230812;

    /**
     * The last abc_ entry, at 2131230813. The next non-abc field continues the same sequence at
     * 2131230814, with no jump between prefixes.
     */
    public static final int abc_vector_test = 2131230813;

    /**
     * The last initialized value, 2131230814, before the first field that gets its value only in
     * the static block.
     */
    public static final int activity_details_gradient = 2131230814;

    /**
     * A blank final, so it is not a constant variable. Its value, 2131230815, is assigned in the
     * static block and fills the slot between activity_details_gradient (2131230814) and
     * amu_bubble_mask (2131230816). Reading it from another class triggers initialization of this
     * class, and it cannot be used as a switch case label or an annotation value.
     */
    public static final int adventure;

    public static final int amu_bubble_mask = 2131230816;

    public static final int amu_bubble_shadow = 2131230817;

    public static final int avd_hide_password = 2131230818;

    public static final int avd_show_password = 2131230819;

    /**
     * Blank final, assigned 2131230820 in the static block, which sits between avd_show_password
     * (2131230819) and bg_summary_total (2131230821). Unlike an initialized field, its value is
     * read at run time, so callers see a change here without being recompiled.
     */
    public static final int badge_background;

    public static final int bg_summary_total = 2131230821;

    public static final int bottom_action_gradient = 2131230822;

    public static final int box_dashed = 2131230823;

    public static final int box_details_background = 2131230824;

    public static final int box_gradient = 2131230825;

    public static final int box_mark_background = 2131230826;

    /**
     * Blank final, assigned 2131230827 later, between box_mark_background (2131230826) and
     * box_pass_background (2131230828).
     */
    public static final int box_pass_back_vouchers_background;

    public static final int box_pass_background = 2131230828;

    public static final int btn_checkbox_checked_mtrl = 2131230829;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230830;

    public static final int btn_checkbox_unchecked_mtrl = 2131230831;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230832;

    public static final int btn_radio_off_mtrl = 2131230833;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230834;

    public static final int btn_radio_on_mtrl = 2131230835;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230836;

    public static final int button_background = 2131230837;

    public static final int button_list_closed_background_selector = 2131230838;

    public static final int button_list_closed_disabled = 2131230839;

    public static final int button_list_closed_enabled = 2131230840;

    public static final int button_list_closed_pressed = 2131230841;

    public static final int button_oval_ripple = 2131230842;

    /**
     * This field and the next are blank finals, assigned 2131230843 and 2131230844 in the static
     * block. They fill the two slots between button_oval_ripple (2131230842) and
     * button_primary_cornerless_disabled (2131230845).
     */
    public static final int button_primary_background_selector;

    public static final int button_primary_cornerless_background_selector;

    public static final int button_primary_cornerless_disabled = 2131230845;

    public static final int button_primary_cornerless_enabled = 2131230846;

    public static final int button_primary_disabled = 2131230847;

    public static final int button_primary_enabled = 2131230848;

    public static final int button_quaternary_background_selector = 2131230849;

    public static final int button_quaternary_disabled = 2131230850;

    public static final int button_quaternary_enabled = 2131230851;

    public static final int button_quinary_background_selector = 2131230852;

    public static final int button_quinary_disabled = 2131230853;

    public static final int button_quinary_enabled = 2131230854;

    public static final int button_search_background_selector = 2131230855;

    public static final int button_search_disabled = 2131230856;

    public static final int button_search_enabled = 2131230857;

    public static final int button_secondary_background_selector = 2131230858;

    public static final int button_secondary_disabled = 2131230859;

    /**
     * Blank final, assigned 2131230860, between button_secondary_disabled (2131230859) and
     * button_secondary_text_color_selector (2131230861). A switch over an int cannot use it in a
     * case label, because case labels need constant expressions.
     */
    public static final int button_secondary_enabled;

    public static final int button_secondary_text_color_selector = 2131230861;

    public static final int button_tertiary_background_selector = 2131230862;

    public static final int button_tertiary_disabled = 2131230863;

    public static final int button_tertiary_enabled = 2131230864;

    /**
     * This field and the next are blank finals that take 2131230865 and 2131230866, between
     * button_tertiary_enabled (2131230864) and carousel_border_background (2131230867).
     */
    public static final int calendar_marker;

    public static final int calendar_marker_inner;

    public static final int carousel_border_background = 2131230867;

    public static final int ccp_ic_arrow_drop_down = 2131230868;

    public static final int circle = 2131230869;

    public static final int common_full_open_on_phone = 2131230870;

    public static final int common_google_signin_btn_icon_dark = 2131230871;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230872;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230873;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230874;

    public static final int common_google_signin_btn_icon_disabled = 2131230875;

    public static final int common_google_signin_btn_icon_light = 2131230876;

    public static final int common_google_signin_btn_icon_light_focused = 2131230877;

    public static final int common_google_signin_btn_icon_light_normal = 2131230878;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230879;

    public static final int common_google_signin_btn_text_dark = 2131230880;

    public static final int common_google_signin_btn_text_dark_focused = 2131230881;

    public static final int common_google_signin_btn_text_dark_normal = 2131230882;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230883;

    public static final int common_google_signin_btn_text_disabled = 2131230884;

    public static final int common_google_signin_btn_text_light = 2131230885;

    public static final int common_google_signin_btn_text_light_focused = 2131230886;

    public static final int common_google_signin_btn_text_light_normal = 2131230887;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230888;

    public static final int design_fab_background = 2131230889;

    public static final int design_ic_visibility = 2131230890;

    public static final int design_ic_visibility_off = 2131230891;

    public static final int design_password_eye = 2131230892;

    public static final int design_snackbar_background = 2131230893;

    public static final int drawable_see_all_color = 2131230894;

    public static final int experience_gradient = 2131230895;

    public static final int experience_list_gradient = 2131230896;

    public static final int experience_no_result_gradient = 2131230897;

    public static final int experience_start_gradient = 2131230898;

    public static final int experience_status_mark_background = 2131230899;

    public static final int extra_nights = 2131230900;

    public static final int fastscroll__default_bubble = 2131230901;

    public static final int fastscroll__default_handle = 2131230902;

    /**
     * The flag_ run starts here at 2131230903 and ends at flag_zimbabwe with 2131231149. Each
     * field is one above the previous, so 2131231149 − 2131230903 = 246 steps gives 247 fields.
     */
    public static final int flag_afghanistan = 2131230903;

    public static final int flag_aland = 2131230904;

    public static final int flag_albania = 2131230905;

    public static final int flag_algeria = 2131230906;

    public static final int flag_american_samoa = 2131230907;

    public static final int flag_andorra = 2131230908;

    public static final int flag_angola = 2131230909;

    public static final int flag_anguilla = 2131230910;

    public static final int flag_antarctica = 2131230911;

    public static final int flag_antigua_and_barbuda = 2131230912;

    public static final int flag_argentina = 2131230913;

    public static final int flag_armenia = 2131230914;

    public static final int flag_aruba = 2131230915;

    public static final int flag_australia = 2131230916;

    public static final int flag_austria = 2131230917;

    public static final int flag_azerbaijan = 2131230918;

    public static final int flag_bahamas = 2131230919;

    public static final int flag_bahrain = 2131230920;

    public static final int flag_bangladesh = 2131230921;

    public static final int flag_barbados = 2131230922;

    public static final int flag_belarus = 2131230923;

    public static final int flag_belgium = 2131230924;

    public static final int flag_belize = 2131230925;

    public static final int flag_benin = 2131230926;

    public static final int flag_bermuda = 2131230927;

    public static final int flag_bhutan = 2131230928;

    public static final int flag_bolivia = 2131230929;

    public static final int flag_bosnia = 2131230930;

    public static final int flag_botswana = 2131230931;

    public static final int flag_brazil = 2131230932;

    public static final int flag_british_indian_ocean_territory = 2131230933;

    public static final int flag_british_virgin_islands = 2131230934;

    public static final int flag_brunei = 2131230935;

    public static final int flag_bulgaria = 2131230936;

    public static final int flag_burkina_faso = 2131230937;

    public static final int flag_burundi = 2131230938;

    public static final int flag_cambodia = 2131230939;

    public static final int flag_cameroon = 2131230940;

    public static final int flag_canada = 2131230941;

    public static final int flag_cape_verde = 2131230942;

    public static final int flag_cayman_islands = 2131230943;

    public static final int flag_central_african_republic = 2131230944;

    public static final int flag_chad = 2131230945;

    public static final int flag_chile = 2131230946;

    public static final int flag_china = 2131230947;

    public static final int flag_christmas_island = 2131230948;

    public static final int flag_cocos = 2131230949;

    public static final int flag_colombia = 2131230950;

    public static final int flag_comoros = 2131230951;

    public static final int flag_cook_islands = 2131230952;

    public static final int flag_costa_rica = 2131230953;

    public static final int flag_cote_divoire = 2131230954;

    public static final int flag_croatia = 2131230955;

    public static final int flag_cuba = 2131230956;

    public static final int flag_curacao = 2131230957;

    public static final int flag_cyprus = 2131230958;

    public static final int flag_czech_republic = 2131230959;

    public static final int flag_democratic_republic_of_the_congo = 2131230960;

    public static final int flag_denmark = 2131230961;

    public static final int flag_djibouti = 2131230962;

    public static final int flag_dominica = 2131230963;

    public static final int flag_dominican_republic = 2131230964;

    public static final int flag_ecuador = 2131230965;

    public static final int flag_egypt = 2131230966;

    public static final int flag_el_salvador = 2131230967;

    public static final int flag_equatorial_guinea = 2131230968;

    public static final int flag_eritrea = 2131230969;

    public static final int flag_estonia = 2131230970;

    public static final int flag_ethiopia = 2131230971;

    public static final int flag_falkland_islands = 2131230972;

    public static final int flag_faroe_islands = 2131230973;

    public static final int flag_fiji = 2131230974;

    public static final int flag_finland = 2131230975;

    public static final int flag_france = 2131230976;

    public static final int flag_french_polynesia = 2131230977;

    public static final int flag_gabon = 2131230978;

    public static final int flag_gambia = 2131230979;

    public static final int flag_georgia = 2131230980;

    public static final int flag_germany = 2131230981;

    public static final int flag_ghana = 2131230982;

    public static final int flag_gibraltar = 2131230983;

    public static final int flag_greece = 2131230984;

    public static final int flag_greenland = 2131230985;

    public static final int flag_grenada = 2131230986;

    public static final int flag_guadeloupe = 2131230987;

    public static final int flag_guam = 2131230988;

    public static final int flag_guatemala = 2131230989;

    public static final int flag_guernsey = 2131230990;

    public static final int flag_guinea = 2131230991;

    public static final int flag_guinea_bissau = 2131230992;

    public static final int flag_guyana = 2131230993;

    public static final int flag_guyane = 2131230994;

    public static final int flag_haiti = 2131230995;

    public static final int flag_honduras = 2131230996;

    public static final int flag_hong_kong = 2131230997;

    public static final int flag_hungary = 2131230998;

    public static final int flag_iceland = 2131230999;

    public static final int flag_india = 2131231000;

    public static final int flag_indonesia = 2131231001;

    public static final int flag_iran = 2131231002;

    public static final int flag_iraq = 2131231003;

    public static final int flag_iraq_new = 2131231004;

    public static final int flag_ireland = 2131231005;

    public static final int flag_isleof_man = 2131231006;

    public static final int flag_israel = 2131231007;

    public static final int flag_italy = 2131231008;

    public static final int flag_jamaica = 2131231009;

    public static final int flag_japan = 2131231010;

    public static final int flag_jersey = 2131231011;

    public static final int flag_jordan = 2131231012;

    public static final int flag_kazakhstan = 2131231013;

    public static final int flag_kenya = 2131231014;

    public static final int flag_kiribati = 2131231015;

    public static final int flag_kosovo = 2131231016;

    public static final int flag_kuwait = 2131231017;

    public static final int flag_kyrgyzstan = 2131231018;

    public static final int flag_laos = 2131231019;

    public static final int flag_latvia = 2131231020;

    public static final int flag_lebanon = 2131231021;

    public static final int flag_lesotho = 2131231022;

    public static final int flag_liberia = 2131231023;

    public static final int flag_libya = 2131231024;

    public static final int flag_liechtenstein = 2131231025;

    public static final int flag_lithuania = 2131231026;

    public static final int flag_luxembourg = 2131231027;

    public static final int flag_macao = 2131231028;

    public static final int flag_macedonia = 2131231029;

    public static final int flag_madagascar = 2131231030;

    public static final int flag_malawi = 2131231031;

    public static final int flag_malaysia = 2131231032;

    public static final int flag_maldives = 2131231033;

    public static final int flag_mali = 2131231034;

    public static final int flag_malta = 2131231035;

    public static final int flag_marshall_islands = 2131231036;

    public static final int flag_martinique = 2131231037;

    public static final int flag_mauritania = 2131231038;

    public static final int flag_mauritius = 2131231039;

    public static final int flag_mexico = 2131231040;

    public static final int flag_micronesia = 2131231041;

    public static final int flag_moldova = 2131231042;

    public static final int flag_monaco = 2131231043;

    public static final int flag_mongolia = 2131231044;

    public static final int flag_montserrat = 2131231045;

    public static final int flag_morocco = 2131231046;

    public static final int flag_mozambique = 2131231047;

    public static final int flag_myanmar = 2131231048;

    public static final int flag_namibia = 2131231049;

    public static final int flag_nauru = 2131231050;

    public static final int flag_nepal = 2131231051;

    public static final int flag_netherlands = 2131231052;

    public static final int flag_netherlands_antilles = 2131231053;

    public static final int flag_new_caledonia = 2131231054;

    public static final int flag_new_zealand = 2131231055;

    public static final int flag_nicaragua = 2131231056;

    public static final int flag_niger = 2131231057;

    public static final int flag_nigeria = 2131231058;

    public static final int flag_niue = 2131231059;

    public static final int flag_norfolk_island = 2131231060;

    public static final int flag_north_korea = 2131231061;

    public static final int flag_northern_mariana_islands = 2131231062;

    public static final int flag_norway = 2131231063;

    public static final int flag_of_montenegro = 2131231064;

    public static final int flag_oman = 2131231065;

    public static final int flag_pakistan = 2131231066;

    public static final int flag_palau = 2131231067;

    public static final int flag_palestine = 2131231068;

    public static final int flag_panama = 2131231069;

    public static final int flag_papua_new_guinea = 2131231070;

    public static final int flag_paraguay = 2131231071;

    public static final int flag_peru = 2131231072;

    public static final int flag_philippines = 2131231073;

    public static final int flag_pitcairn_islands = 2131231074;

    public static final int flag_poland = 2131231075;

    public static final int flag_portugal = 2131231076;

    public static final int flag_puerto_rico = 2131231077;

    public static final int flag_qatar = 2131231078;

    public static final int flag_republic_of_the_congo = 2131231079;

    public static final int flag_romania = 2131231080;

    public static final int flag_russian_federation = 2131231081;

    public static final int flag_rwanda = 2131231082;

    public static final int flag_saint_barthelemy = 2131231083;

    public static final int flag_saint_helena = 2131231084;

    public static final int flag_saint_kitts_and_nevis = 2131231085;

    public static final int flag_saint_lucia = 2131231086;

    public static final int flag_saint_martin = 2131231087;

    public static final int flag_saint_pierre = 2131231088;

    public static final int flag_saint_vicent_and_the_grenadines = 2131231089;

    public static final int flag_samoa = 2131231090;

    public static final int flag_san_marino = 2131231091;

    public static final int flag_sao_tome_and_principe = 2131231092;

    public static final int flag_saudi_arabia = 2131231093;

    public static final int flag_senegal = 2131231094;

    public static final int flag_serbia = 2131231095;

    public static final int flag_serbia_and_montenegro = 2131231096;

    public static final int flag_seychelles = 2131231097;

    public static final int flag_sierra_leone = 2131231098;

    public static final int flag_singapore = 2131231099;

    public static final int flag_sint_maarten = 2131231100;

    public static final int flag_slovakia = 2131231101;

    public static final int flag_slovenia = 2131231102;

    public static final int flag_soloman_islands = 2131231103;

    public static final int flag_somalia = 2131231104;

    public static final int flag_south_africa = 2131231105;

    public static final int flag_south_georgia = 2131231106;

    public static final int flag_south_korea = 2131231107;

    public static final int flag_south_sudan = 2131231108;

    public static final int flag_soviet_union = 2131231109;

    public static final int flag_spain = 2131231110;

    public static final int flag_sri_lanka = 2131231111;

    public static final int flag_sudan = 2131231112;

    public static final int flag_suriname = 2131231113;

    public static final int flag_swaziland = 2131231114;

    public static final int flag_sweden = 2131231115;

    public static final int flag_switzerland = 2131231116;

    public static final int flag_syria = 2131231117;

    public static final int flag_taiwan = 2131231118;

    public static final int flag_tajikistan = 2131231119;

    public static final int flag_tanzania = 2131231120;

    public static final int flag_thailand = 2131231121;

    public static final int flag_tibet = 2131231122;

    public static final int flag_timor_leste = 2131231123;

    public static final int flag_togo = 2131231124;

    public static final int flag_tokelau = 2131231125;

    public static final int flag_tonga = 2131231126;

    /**
     * Part of the flag_ run despite its name, at 2131231127, between flag_tonga (2131231126) and
     * flag_trinidad_and_tobago (2131231128).
     */
    public static final int flag_transparent = 2131231127;

    public static final int flag_trinidad_and_tobago = 2131231128;

    public static final int flag_tunisia = 2131231129;

    public static final int flag_turkey = 2131231130;

    public static final int flag_turkmenistan = 2131231131;

    public static final int flag_turks_and_caicos_islands = 2131231132;

    public static final int flag_tuvalu = 2131231133;

    public static final int flag_uae = 2131231134;

    public static final int flag_uganda = 2131231135;

    public static final int flag_ukraine = 2131231136;

    public static final int flag_united_kingdom = 2131231137;

    public static final int flag_united_states_of_america = 2131231138;

    public static final int flag_uruguay = 2131231139;

    public static final int flag_us_virgin_islands = 2131231140;

    public static final int flag_uzbekistan = 2131231141;

    public static final int flag_vanuatu = 2131231142;

    public static final int flag_vatican_city = 2131231143;

    public static final int flag_venezuela = 2131231144;

    public static final int flag_vietnam = 2131231145;

    public static final int flag_wallis_and_futuna = 2131231146;

    public static final int flag_yemen = 2131231147;

    public static final int flag_zambia = 2131231148;

    public static final int flag_zimbabwe = 2131231149;

    /**
     * The first value after the flag_ run: flag_zimbabwe is 2131231149, and this field is
     * 2131231150.
     */
    public static final int force_update_background = 2131231150;

    /**
     * Blank final, assigned 2131231151, which continues directly from force_update_background
     * (2131231150) to googleg_disabled_color_18 (2131231152).
     */
    public static final int gastronomy;

    public static final int googleg_disabled_color_18 = 2131231152;

    public static final int googleg_standard_color_18 = 2131231153;

    public static final int half_circle = 2131231154;

    /**
     * This field and the next are blank finals, set to 2131231155 and 2131231156 in the static
     * block, between half_circle (2131231154) and home_banner_gradient (2131231157).
     */
    public static final int heart_white_outline_empty;

    public static final int heart_white_outline_filled;

    public static final int home_banner_gradient = 2131231157;

    public static final int home_banner_promo_code_background = 2131231158;

    public static final int ic_address = 2131231159;

    public static final int ic_arrow = 2131231160;

    public static final int ic_arrow_down_24dp = 2131231161;

    /**
     * Blank final, assigned 2131231162, between ic_arrow_down_24dp (2131231161) and
     * ic_arrow_down_primary_color (2131231163).
     */
    public static final int ic_arrow_down_pressed;

    public static final int ic_arrow_down_primary_color = 2131231163;

    public static final int ic_arrow_down_primary_selector = 2131231164;

    /**
     * This field and the next are blank finals, taking 2131231165 and 2131231166. The initialized
     * ic_arrow_left_pressed after them holds 2131231167.
     */
    public static final int ic_arrow_left;

    public static final int ic_arrow_left_light;

    public static final int ic_arrow_left_pressed = 2131231167;

    /**
     * Two more blank finals, assigned 2131231168 and 2131231169. They sit between
     * ic_arrow_left_pressed (2131231167) and ic_arrow_left_rounded_background (2131231170), so
     * initialized and blank fields alternate in this part of the list.
     */
    public static final int ic_arrow_left_primary_color;

    public static final int ic_arrow_left_primary_selector;

    public static final int ic_arrow_left_rounded_background = 2131231170;

    public static final int ic_arrow_right = 2131231171;

    public static final int ic_arrow_right_grey = 2131231172;

    /**
     * Blank final, assigned 2131231173, between ic_arrow_right_grey (2131231172) and
     * ic_arrow_right_pressed (2131231174).
     */
    public static final int ic_arrow_right_light;

    public static final int ic_arrow_right_pressed = 2131231174;

    public static final int ic_arrow_right_primary_color = 2131231175;

    /**
     * Blank final, assigned 2131231176, between ic_arrow_right_primary_color (2131231175) and
     * ic_arrow_top_grey (2131231177).
     */
    public static final int ic_arrow_right_primary_selector;

    public static final int ic_arrow_top_grey = 2131231177;

    public static final int ic_arrow_top_pressed = 2131231178;

    public static final int ic_arrow_top_primary_color = 2131231179;

    public static final int ic_arrow_top_primary_selector = 2131231180;

    /**
     * Blank final, assigned 2131231181, between ic_arrow_top_primary_selector (2131231180) and
     * ic_backspace_black_24dp (2131231182).
     */
    public static final int ic_authentication_icon;

    public static final int ic_backspace_black_24dp = 2131231182;

    public static final int ic_bell = 2131231183;

    public static final int ic_block = 2131231184;

    public static final int ic_book = 2131231185;

    public static final int ic_booking_clock = 2131231186;

    /**
     * Blank final, assigned 2131231187, between ic_booking_clock (2131231186) and ic_bullet
     * (2131231188).
     */
    public static final int ic_box_placeholder;

    public static final int ic_bullet = 2131231188;

    public static final int ic_bullet_check_in = 2131231189;

    public static final int ic_bullet_checkout = 2131231190;

    public static final int ic_buy_box = 2131231191;

    public static final int ic_buy_box_disabled = 2131231192;

    public static final int ic_buy_box_selector = 2131231193;

    public static final int ic_calendar = 2131231194;

    public static final int ic_calendar_2 = 2131231195;

    /**
     * Blank final, assigned 2131231196, between ic_calendar_2 (2131231195) and ic_calendar_minimal
     * (2131231197).
     */
    public static final int ic_calendar_landing;

    public static final int ic_calendar_minimal = 2131231197;

    public static final int ic_calendar_not_available = 2131231198;

    /**
     * Blank final, assigned 2131231199, between ic_calendar_not_available (2131231198) and
     * ic_cards (2131231200).
     */
    public static final int ic_call_now;

    public static final int ic_cards = 2131231200;

    public static final int ic_center_location = 2131231201;

    public static final int ic_check_green = 2131231202;

    public static final int ic_checkbox_selected = 2131231203;

    public static final int ic_checkbox_selector = 2131231204;

    public static final int ic_checkbox_unchecked = 2131231205;

    public static final int ic_chevron_down_primary = 2131231206;

    public static final int ic_clear = 2131231207;

    public static final int ic_clear_black_24dp = 2131231208;

    public static final int ic_clear_disabled = 2131231209;

    public static final int ic_clear_selector = 2131231210;

    public static final int ic_clock = 2131231211;

    public static final int ic_clock_black_24dp = 2131231212;

    /**
     * Four blank finals in a row, this one through ic_close, take 2131231213 to 2131231216.
     * ic_clock_black_24dp (2131231212) comes before them and ic_close_grey (2131231217) after.
     */
    public static final int ic_clock_small;

    public static final int ic_clock_white;

    public static final int ic_clock_yellow;

    public static final int ic_close;

    public static final int ic_close_grey = 2131231217;

    public static final int ic_close_grey_pressed = 2131231218;

    public static final int ic_close_overlay = 2131231219;

    public static final int ic_close_primary_dark = 2131231220;

    public static final int ic_close_selector = 2131231221;

    /**
     * This field and the next are blank finals, set to 2131231222 and 2131231223, between
     * ic_close_selector (2131231221) and ic_combined_shape (2131231224).
     */
    public static final int ic_close_white;

    public static final int ic_close_white_small;

    public static final int ic_combined_shape = 2131231224;

    public static final int ic_combined_shape_toolbar = 2131231225;

    public static final int ic_confirm = 2131231226;

    /**
     * Blank final, assigned 2131231227. The initialized ic_confirmation_small follows at
     * 2131231228, and ic_confirmation_tick after it is blank again with 2131231229.
     */
    public static final int ic_confirmation_clock;

    public static final int ic_confirmation_small = 2131231228;

    public static final int ic_confirmation_tick;

    public static final int ic_confirmed = 2131231230;

    public static final int ic_country_language_primary_color = 2131231231;

    public static final int ic_covid_safe_symbol = 2131231232;

    public static final int ic_current_location = 2131231233;

    public static final int ic_current_location_small = 2131231234;

    public static final int ic_delete_account = 2131231235;

    public static final int ic_diamond_gold = 2131231236;

    public static final int ic_directions = 2131231237;

    public static final int ic_discount_tag = 2131231238;

    public static final int ic_discover = 2131231239;

    public static final int ic_dots = 2131231240;

    public static final int ic_dots_selected = 2131231241;

    public static final int ic_email = 2131231242;

    public static final int ic_enjoy = 2131231243;

    public static final int ic_exchange = 2131231244;

    /**
     * Blank final, assigned 2131231245, between ic_exchange (2131231244) and
     * ic_experience_location (2131231246).
     */
    public static final int ic_exchange_box_options;

    public static final int ic_experience_location = 2131231246;

    public static final int ic_extra_nights = 2131231247;

    public static final int ic_extra_nights_badge = 2131231248;

    public static final int ic_eye = 2131231249;

    public static final int ic_eye_off = 2131231250;

    public static final int ic_eye_selector = 2131231251;

    public static final int ic_favourites_filled = 2131231252;

    /**
     * Blank final, assigned 2131231253, between ic_favourites_filled (2131231252) and
     * ic_favourites_outline (2131231254).
     */
    public static final int ic_favourites_more_options;

    public static final int ic_favourites_outline = 2131231254;

    public static final int ic_favourites_red_selector = 2131231255;

    public static final int ic_favourites_white_outline = 2131231256;

    public static final int ic_filter = 2131231257;

    public static final int ic_filter_common_options_background = 2131231258;

    public static final int ic_filter_common_options_background_selected = 2131231259;

    public static final int ic_filter_map_rounded_background = 2131231260;

    public static final int ic_filter_map_rounded_right_background = 2131231261;

    public static final int ic_filter_rounded_background = 2131231262;

    public static final int ic_filter_rounded_left_background = 2131231263;

    public static final int ic_filter_rounded_right_background = 2131231264;

    public static final int ic_fire = 2131231265;

    public static final int ic_flag_be = 2131231266;

    public static final int ic_flag_ch = 2131231267;

    public static final int ic_flag_dk = 2131231268;

    public static final int ic_flag_es = 2131231269;

    public static final int ic_flag_fr = 2131231270;

    public static final int ic_flag_ie = 2131231271;

    public static final int ic_flag_it = 2131231272;

    public static final int ic_flag_nl = 2131231273;

    public static final int ic_flag_se = 2131231274;

    public static final int ic_flags_experiences = 2131231275;

    public static final int ic_free_cancellation_background = 2131231276;

    public static final int ic_gift = 2131231277;

    /**
     * Blank final, assigned 2131231278, between ic_gift (2131231277) and ic_gift_selected
     * (2131231279).
     */
    public static final int ic_gift_icon_changed;

    public static final int ic_gift_selected = 2131231279;

    public static final int ic_group = 2131231280;

    public static final int ic_heart = 2131231281;

    /**
     * This field and the next are blank finals, set to 2131231282 and 2131231283, between ic_heart
     * (2131231281) and ic_help (2131231284).
     */
    public static final int ic_heart_filled;

    public static final int ic_heart_outline;

    public static final int ic_help = 2131231284;

    public static final int ic_help_general = 2131231285;

    public static final int ic_home_menu_dots_selector = 2131231286;

    public static final int ic_home_menu_gift_selector = 2131231287;

    public static final int ic_home_menu_register_selector = 2131231288;

    public static final int ic_home_menu_vouchers_selector = 2131231289;

    /**
     * Eight blank finals run from here through ic_hourglass_step_7, taking 2131231290 to
     * 2131231297 in order. The step number n maps to 2131231290 + n; for example, step 3 is
     * 2131231293. The static block must assign all eight.
     */
    public static final int ic_hourglass_disabled;

    public static final int ic_hourglass_step_1;

    public static final int ic_hourglass_step_2;

    public static final int ic_hourglass_step_3;

    public static final int ic_hourglass_step_4;

    public static final int ic_hourglass_step_5;

    public static final int ic_hourglass_step_6;

    public static final int ic_hourglass_step_7;

    /**
     * Initialized at 2131231298, one above ic_hourglass_step_7 (2131231297), which closes that run
     * of blank finals.
     */
    public static final int ic_hourglass_validity = 2131231298;

    public static final int ic_i_help = 2131231299;

    public static final int ic_i_help_disabled = 2131231300;

    public static final int ic_i_help_selector = 2131231301;

    public static final int ic_i_no_network = 2131231302;

    public static final int ic_i_warning = 2131231303;

    /**
     * This field and the next are blank finals, set to 2131231304 and 2131231305, between
     * ic_i_warning (2131231303) and ic_icon_sbx_plus_white (2131231306).
     */
    public static final int ic_icon_all_no_results;

    public static final int ic_icon_sbx_plus_no_results;

    public static final int ic_icon_sbx_plus_white = 2131231306;

    /**
     * Blank final, assigned 2131231307, between ic_icon_sbx_plus_white (2131231306) and
     * ic_img_placeholder_new (2131231308).
     */
    public static final int ic_img_placeholder;

    public static final int ic_img_placeholder_new = 2131231308;

    public static final int ic_included = 2131231309;

    public static final int ic_included_night = 2131231310;

    /**
     * Blank final, assigned 2131231311, between ic_included_night (2131231310) and ic_indicator
     * (2131231312).
     */
    public static final int ic_included_nights;

    public static final int ic_indicator = 2131231312;

    public static final int ic_info = 2131231313;

    /**
     * Blank final, assigned 2131231314, between ic_info (2131231313) and ic_info_grey
     * (2131231315).
     */
    public static final int ic_info_blue;

    public static final int ic_info_grey = 2131231315;

    public static final int ic_instant_book = 2131231316;

    /**
     * This field and the next are blank finals, set to 2131231317 and 2131231318, between
     * ic_instant_book (2131231316) and ic_keyboard_black_24dp (2131231319).
     */
    public static final int ic_instant_green;

    public static final int ic_instant_white;

    public static final int ic_keyboard_black_24dp = 2131231319;

    public static final int ic_launcher_background = 2131231320;

    public static final int ic_launcher_foreground = 2131231321;

    public static final int ic_loading = 2131231322;

    /**
     * Blank final, assigned 2131231323, between ic_loading (2131231322) and ic_login_person
     * (2131231324).
     */
    public static final int ic_location_user;

    public static final int ic_login_person = 2131231324;

    public static final int ic_logo = 2131231325;

    public static final int ic_logo_full = 2131231326;

    public static final int ic_logo_new = 2131231327;

    public static final int ic_logout = 2131231328;

    public static final int ic_map = 2131231329;

    public static final int ic_map_rounded_all_corners = 2131231330;

    public static final int ic_map_rounded_right_corners = 2131231331;

    /**
     * Blank final, assigned 2131231332, between ic_map_rounded_right_corners (2131231331) and
     * ic_menu_preferences (2131231333).
     */
    public static final int ic_mastercard_symbol;

    public static final int ic_menu_preferences = 2131231333;

    /**
     * Blank final, assigned 2131231334, between ic_menu_preferences (2131231333) and ic_more_info
     * (2131231335).
     */
    public static final int ic_more;

    public static final int ic_more_info = 2131231335;

    public static final int ic_mtrl_checked_circle = 2131231336;

    public static final int ic_mtrl_chip_checked_black = 2131231337;

    public static final int ic_mtrl_chip_checked_circle = 2131231338;

    public static final int ic_mtrl_chip_close_circle = 2131231339;

    public static final int ic_my_boxes = 2131231340;

    public static final int ic_no_boxes = 2131231341;

    public static final int ic_no_connection = 2131231342;

    public static final int ic_no_fav = 2131231343;

    public static final int ic_notification = 2131231344;

    public static final int ic_notification_banner = 2131231345;

    public static final int ic_notifications_primary_color = 2131231346;

    public static final int ic_num_people = 2131231347;

    public static final int ic_onboarding_buy = 2131231348;

    /**
     * This field and the next are blank finals, set to 2131231349 and 2131231350, between
     * ic_onboarding_buy (2131231348) and ic_pagination (2131231351).
     */
    public static final int ic_onboarding_register;

    public static final int ic_oob_usp_icon;

    public static final int ic_pagination = 2131231351;

    public static final int ic_partner_location = 2131231352;

    /**
     * Blank final, assigned 2131231353. The initialized ic_pass_white is 2131231354, and the blank
     * ic_paypal_logo after it gets 2131231355.
     */
    public static final int ic_pass;

    public static final int ic_pass_white = 2131231354;

    public static final int ic_paypal_logo;

    public static final int ic_people = 2131231356;

    public static final int ic_people_black = 2131231357;

    public static final int ic_people_small = 2131231358;

    public static final int ic_phone = 2131231359;

    public static final int ic_phone_frame = 2131231360;

    public static final int ic_phone_no_ring = 2131231361;

    /**
     * Blank final, assigned 2131231362, between ic_phone_no_ring (2131231361) and
     * ic_pin_location_cluster (2131231363).
     */
    public static final int ic_pin_location;

    public static final int ic_pin_location_cluster = 2131231363;

    public static final int ic_pin_location_experience = 2131231364;

    /**
     * This field and the next are blank finals, set to 2131231365 and 2131231366, between
     * ic_pin_location_experience (2131231364) and ic_pin_location_outline_grey (2131231367).
     */
    public static final int ic_pin_location_house;

    public static final int ic_pin_location_house_selected;

    public static final int ic_pin_location_outline_grey = 2131231367;

    public static final int ic_pin_location_outline_white = 2131231368;

    public static final int ic_pin_location_primary = 2131231369;

    public static final int ic_pin_location_webview = 2131231370;

    /**
     * Blank final, assigned 2131231371, between ic_pin_location_webview (2131231370) and
     * ic_plus_tick (2131231372).
     */
    public static final int ic_pin_location_white;

    public static final int ic_plus_tick = 2131231372;

    public static final int ic_profile_primary_color = 2131231373;

    public static final int ic_rating_star_empty = 2131231374;

    public static final int ic_rating_star_full = 2131231375;

    public static final int ic_rectangle_green = 2131231376;

    /**
     * This field and the next are blank finals, set to 2131231377 and 2131231378, between
     * ic_rectangle_green (2131231376) and ic_refresh (2131231379).
     */
    public static final int ic_rectangle_with_border_confirmed_push_dialog;

    public static final int ic_rectangle_with_border_pending_push_dialog;

    public static final int ic_refresh = 2131231379;

    public static final int ic_register = 2131231380;

    public static final int ic_register_new = 2131231381;

    public static final int ic_register_new_selected = 2131231382;

    public static final int ic_remove_promo_code = 2131231383;

    public static final int ic_renew = 2131231384;

    public static final int ic_retail_base_image = 2131231385;

    public static final int ic_round_black = 2131231386;

    public static final int ic_scan = 2131231387;

    /**
     * Six blank finals, ic_scan_help_1 to ic_scan_help_6, take 2131231388 to 2131231393. Help
     * number n maps to 2131231387 + n; for example, 4 gives 2131231391. Note that the separate
     * initialized field scan_help_4 further down holds a different value, 2131231535.
     */
    public static final int ic_scan_help_1;

    public static final int ic_scan_help_2;

    public static final int ic_scan_help_3;

    public static final int ic_scan_help_4;

    public static final int ic_scan_help_5;

    public static final int ic_scan_help_6;

    public static final int ic_scan_onboarding = 2131231394;

    public static final int ic_search_disabled = 2131231395;

    public static final int ic_search_enabled = 2131231396;

    public static final int ic_search_icon_hotel = 2131231397;

    /**
     * Blank final, assigned 2131231398, between ic_search_icon_hotel (2131231397) and ic_settings
     * (2131231399).
     */
    public static final int ic_search_selector;

    public static final int ic_settings = 2131231399;

    public static final int ic_settings_disabled = 2131231400;

    public static final int ic_settings_selector = 2131231401;

    public static final int ic_share = 2131231402;

    public static final int ic_shipping_check = 2131231403;

    public static final int ic_shipping_check_tint_off = 2131231404;

    public static final int ic_shipping_check_tint_on = 2131231405;

    public static final int ic_shipping_ebox = 2131231406;

    public static final int ic_shipping_method = 2131231407;

    public static final int ic_shipping_option_check = 2131231408;

    public static final int ic_shipping_option_check_tint_off = 2131231409;

    public static final int ic_shipping_option_check_tint_on = 2131231410;

    public static final int ic_shipping_truck = 2131231411;

    public static final int ic_shout_info = 2131231412;

    public static final int ic_sign_up_login = 2131231413;

    /**
     * This field and the next are blank finals, set to 2131231414 and 2131231415, between
     * ic_sign_up_login (2131231413) and ic_sort_active (2131231416).
     */
    public static final int ic_sleepy_moon;

    public static final int ic_sleepy_moon_white;

    public static final int ic_sort_active = 2131231416;

    public static final int ic_sort_disabled = 2131231417;

    /**
     * Blank final, assigned 2131231418, between ic_sort_disabled (2131231417) and
     * ic_star_1_push_dialog (2131231419).
     */
    public static final int ic_sort_selector;

    public static final int ic_star_1_push_dialog = 2131231419;

    public static final int ic_star_2_push_dialog = 2131231420;

    public static final int ic_star_3_push_dialog = 2131231421;

    public static final int ic_star_4_push_dialog = 2131231422;

    public static final int ic_star_empty_bigger = 2131231423;

    public static final int ic_star_empty_smaller = 2131231424;

    public static final int ic_star_full_bigger = 2131231425;

    public static final int ic_star_full_smaller = 2131231426;

    public static final int ic_star_half_bigger = 2131231427;

    public static final int ic_star_half_smaller = 2131231428;

    public static final int ic_star_skeleton_bigger = 2131231429;

    public static final int ic_star_skeleton_smaller = 2131231430;

    public static final int ic_success = 2131231431;

    /**
     * Blank final, assigned 2131231432, between ic_success (2131231431) and ic_tagline
     * (2131231433).
     */
    public static final int ic_success_tick_push_dialog;

    public static final int ic_tagline = 2131231433;

    public static final int ic_tick_white_outline = 2131231434;

    public static final int ic_triangule_warning_white = 2131231435;

    public static final int ic_upsell_banner_moon = 2131231436;

    public static final int ic_upsell_banner_moon_dark = 2131231437;

    public static final int ic_user_account = 2131231438;

    public static final int ic_user_photo_placeholder = 2131231439;

    /**
     * Blank final, assigned 2131231440, between ic_user_photo_placeholder (2131231439) and
     * ic_vouchers (2131231441).
     */
    public static final int ic_visa_logo;

    public static final int ic_vouchers = 2131231441;

    public static final int ic_vouchers_selected = 2131231442;

    /**
     * Values rise but do not always step by one. ic_vouchers_selected is 2131231442 and this field
     * is 2131231444, so code must not find a neighbour's value by adding or subtracting 1.
     */
    public static final int ic_warning_error = 2131231444;

    /**
     * Blank final, assigned 2131231445, between ic_warning_error (2131231444) and
     * ic_warning_triangle (2131231446).
     */
    public static final int ic_warning_grey;

    public static final int ic_warning_triangle = 2131231446;

    public static final int ic_warning_triangle_error = 2131231447;

    public static final int line_dashed = 2131231448;

    /**
     * Blank final, assigned 2131231449, between line_dashed (2131231448) and loading_dots_dot
     * (2131231450).
     */
    public static final int line_separator;

    public static final int loading_dots_dot = 2131231450;

    public static final int map_gradient = 2131231451;

    public static final int map_message_background = 2131231452;

    public static final int material_cursor_drawable = 2131231453;

    public static final int material_ic_calendar_black_24dp = 2131231454;

    public static final int material_ic_clear_black_24dp = 2131231455;

    public static final int material_ic_edit_black_24dp = 2131231456;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231457;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231458;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231459;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231460;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231461;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231462;

    public static final int mtrl_dialog_background = 2131231463;

    public static final int mtrl_dropdown_arrow = 2131231464;

    public static final int mtrl_ic_arrow_drop_down = 2131231465;

    public static final int mtrl_ic_arrow_drop_up = 2131231466;

    public static final int mtrl_ic_cancel = 2131231467;

    public static final int mtrl_ic_error = 2131231468;

    public static final int mtrl_navigation_bar_item_background = 2131231469;

    public static final int mtrl_popupmenu_background = 2131231470;

    public static final int mtrl_popupmenu_background_dark = 2131231471;

    public static final int mtrl_tabs_default_indicator = 2131231472;

    /**
     * Blank final, assigned 2131231473, between mtrl_tabs_default_indicator (2131231472) and
     * navigation_empty_icon (2131231474).
     */
    public static final int multithematic;

    public static final int navigation_empty_icon = 2131231474;

    public static final int notification_action_background = 2131231475;

    public static final int notification_bg = 2131231476;

    public static final int notification_bg_low = 2131231477;

    public static final int notification_bg_low_normal = 2131231478;

    public static final int notification_bg_low_pressed = 2131231479;

    public static final int notification_bg_normal = 2131231480;

    public static final int notification_bg_normal_pressed = 2131231481;

    public static final int notification_icon_background = 2131231482;

    public static final int notification_template_icon_bg = 2131231483;

    public static final int notification_template_icon_low_bg = 2131231484;

    public static final int notification_tile_bg = 2131231485;

    public static final int notify_panel_notification_icon_bg = 2131231486;

    public static final int panel_background = 2131231487;

    public static final int panel_box_pass = 2131231488;

    public static final int panel_experience_row = 2131231489;

    public static final int panel_info_background = 2131231490;

    public static final int places_autocomplete_toolbar_shadow = 2131231491;

    public static final int places_ic_clear = 2131231492;

    public static final int places_ic_search = 2131231493;

    public static final int places_powered_by_google_dark = 2131231494;

    public static final int places_powered_by_google_light = 2131231495;

    public static final int plug = 2131231496;

    public static final int powered_by_google_dark = 2131231497;

    public static final int powered_by_google_light = 2131231498;

    public static final int preference_list_divider_material = 2131231499;

    public static final int product_list_divider = 2131231500;

    public static final int qr_code_background = 2131231501;

    public static final int quantum_ic_arrow_back_grey600_24 = 2131231502;

    public static final int quantum_ic_clear_grey600_24 = 2131231503;

    public static final int quantum_ic_cloud_off_vd_theme_24 = 2131231504;

    public static final int quantum_ic_search_grey600_24 = 2131231505;

    public static final int rating_empty = 2131231506;

    public static final int rating_fill = 2131231507;

    public static final int rating_layers = 2131231508;

    public static final int ratings_selector_bigger_ones = 2131231509;

    public static final int ratings_selector_smaller_ones = 2131231510;

    public static final int rectangle_bed_banks_bottom_sheet_corners = 2131231511;

    public static final int rectangle_half_rounded_corners = 2131231512;

    public static final int rectangle_half_rounded_left_corners = 2131231513;

    public static final int rectangle_half_rounded_right_corners = 2131231514;

    public static final int rectangle_quarter_rounded_left_corners = 2131231515;

    public static final int rectangle_quarter_rounded_right_corners = 2131231516;

    public static final int rectangle_rounded_bottom_corners = 2131231517;

    public static final int rectangle_rounded_corners = 2131231518;

    /**
     * Blank final, assigned 2131231519. The initialized fields with longer names that follow
     * continue at 2131231520.
     */
    public static final int rectangle_rounded_corners_all_list_fab;

    public static final int rectangle_rounded_corners_all_list_fab_map_background = 2131231520;

    public static final int rectangle_rounded_corners_all_list_fab_map_background_ripple = 2131231521;

    public static final int rectangle_rounded_corners_all_list_fab_sort_background = 2131231522;

    public static final int rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded = 2131231523;

    /**
     * Blank final, assigned 2131231524, between the fully_rounded variant (2131231523) and the
     * plain ripple variant (2131231525).
     */
    public static final int rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded_ripple;

    public static final int rectangle_rounded_corners_all_list_fab_sort_background_ripple = 2131231525;

    public static final int rectangle_rounded_corners_promotional_banner = 2131231526;

    /**
     * Blank final, assigned 2131231527, between rectangle_rounded_corners_promotional_banner
     * (2131231526) and rectangle_rounded_left_corners (2131231528).
     */
    public static final int rectangle_rounded_included_nights;

    public static final int rectangle_rounded_left_corners = 2131231528;

    public static final int rectangle_rounded_left_corners_stroke = 2131231529;

    /**
     * Blank final, assigned 2131231530, between rectangle_rounded_left_corners_stroke (2131231529)
     * and rectangle_rounded_right_corners (2131231531).
     */
    public static final int rectangle_rounded_no_extra_nights;

    public static final int rectangle_rounded_right_corners = 2131231531;

    public static final int rectangle_rounded_right_corners_stroke = 2131231532;

    public static final int rectangle_rounded_top_corners = 2131231533;

    /**
     * Blank final, assigned 2131231534. It is followed by scan_help_4 at 2131231535, which is a
     * different field from ic_scan_help_4.
     */
    public static final int rectangle_rounded_with_extra_nights;

    public static final int scan_help_4 = 2131231535;

    public static final int search_background = 2131231536;

    public static final int selectable_item_background_round = 2131231537;

    public static final int spinner_arrow = 2131231538;

    public static final int spinner_background = 2131231539;

    public static final int splash_bg = 2131231540;

    public static final int stripe_3ds2_ic_amex = 2131231541;

    public static final int stripe_3ds2_ic_cartesbancaires = 2131231542;

    public static final int stripe_3ds2_ic_discover = 2131231543;

    public static final int stripe_3ds2_ic_mastercard = 2131231544;

    public static final int stripe_3ds2_ic_unionpay = 2131231545;

    public static final int stripe_3ds2_ic_unknown = 2131231546;

    public static final int stripe_3ds2_ic_visa = 2131231547;

    public static final int stripe_card_form_view_text_input_layout_background = 2131231548;

    public static final int stripe_card_progress_background = 2131231549;

    public static final int stripe_google_pay_mark = 2131231550;

    public static final int stripe_googlepay_button_content = 2131231551;

    public static final int stripe_googlepay_button_no_shadow_background = 2131231552;

    public static final int stripe_googlepay_button_no_shadow_background_image = 2131231553;

    public static final int stripe_googlepay_button_no_shadow_background_image_focused = 2131231554;

    public static final int stripe_googlepay_button_no_shadow_background_image_pressed = 2131231555;

    public static final int stripe_googlepay_button_overlay = 2131231556;

    public static final int stripe_ic_add_black_32dp = 2131231557;

    public static final int stripe_ic_afterpay_clearpay_logo = 2131231558;

    public static final int stripe_ic_amex = 2131231559;

    public static final int stripe_ic_amex_template_32 = 2131231560;

    public static final int stripe_ic_bank = 2131231561;

    public static final int stripe_ic_bank_affin = 2131231562;

    public static final int stripe_ic_bank_alliance = 2131231563;

    public static final int stripe_ic_bank_ambank = 2131231564;

    public static final int stripe_ic_bank_bsn = 2131231565;

    public static final int stripe_ic_bank_cimb = 2131231566;

    public static final int stripe_ic_bank_error = 2131231567;

    public static final int stripe_ic_bank_generic = 2131231568;

    public static final int stripe_ic_bank_hong_leong = 2131231569;

    public static final int stripe_ic_bank_hsbc = 2131231570;

    public static final int stripe_ic_bank_islam = 2131231571;

    public static final int stripe_ic_bank_kfh = 2131231572;

    public static final int stripe_ic_bank_maybank = 2131231573;

    public static final int stripe_ic_bank_muamalat = 2131231574;

    public static final int stripe_ic_bank_ocbc = 2131231575;

    public static final int stripe_ic_bank_public = 2131231576;

    public static final int stripe_ic_bank_raykat = 2131231577;

    public static final int stripe_ic_bank_rhb = 2131231578;

    public static final int stripe_ic_bank_standard_chartered = 2131231579;

    public static final int stripe_ic_bank_uob = 2131231580;

    public static final int stripe_ic_check_circle = 2131231581;

    public static final int stripe_ic_checkmark = 2131231582;

    public static final int stripe_ic_checkmark_tinted = 2131231583;

    public static final int stripe_ic_cvc = 2131231584;

    public static final int stripe_ic_cvc_amex = 2131231585;

    public static final int stripe_ic_delete_symbol = 2131231586;

    public static final int stripe_ic_diners = 2131231587;

    public static final int stripe_ic_diners_template_32 = 2131231588;

    public static final int stripe_ic_discover = 2131231589;

    public static final int stripe_ic_discover_template_32 = 2131231590;

    public static final int stripe_ic_error = 2131231591;

    public static final int stripe_ic_error_amex = 2131231592;

    public static final int stripe_ic_jcb = 2131231593;

    public static final int stripe_ic_jcb_template_32 = 2131231594;

    public static final int stripe_ic_mastercard = 2131231595;

    public static final int stripe_ic_mastercard_template_32 = 2131231596;

    public static final int stripe_ic_paymentsheet_add = 2131231597;

    public static final int stripe_ic_paymentsheet_back_disabled = 2131231598;

    public static final int stripe_ic_paymentsheet_back_enabled = 2131231599;

    public static final int stripe_ic_paymentsheet_card_amex = 2131231600;

    public static final int stripe_ic_paymentsheet_card_dinersclub = 2131231601;

    public static final int stripe_ic_paymentsheet_card_discover = 2131231602;

    public static final int stripe_ic_paymentsheet_card_jcb = 2131231603;

    public static final int stripe_ic_paymentsheet_card_mastercard = 2131231604;

    public static final int stripe_ic_paymentsheet_card_unionpay = 2131231605;

    public static final int stripe_ic_paymentsheet_card_unknown = 2131231606;

    public static final int stripe_ic_paymentsheet_card_visa = 2131231607;

    public static final int stripe_ic_paymentsheet_close_disabled = 2131231608;

    public static final int stripe_ic_paymentsheet_close_enabled = 2131231609;

    public static final int stripe_ic_paymentsheet_cvc = 2131231610;

    public static final int stripe_ic_paymentsheet_pm_afterpay_clearpay = 2131231611;

    public static final int stripe_ic_paymentsheet_pm_bancontact = 2131231612;

    public static final int stripe_ic_paymentsheet_pm_card = 2131231613;

    public static final int stripe_ic_paymentsheet_pm_eps = 2131231614;

    public static final int stripe_ic_paymentsheet_pm_giropay = 2131231615;

    public static final int stripe_ic_paymentsheet_pm_ideal = 2131231616;

    public static final int stripe_ic_paymentsheet_pm_klarna = 2131231617;

    public static final int stripe_ic_paymentsheet_pm_p24 = 2131231618;

    public static final int stripe_ic_paymentsheet_pm_sepa_debit = 2131231619;

    public static final int stripe_ic_paymentsheet_primary_button_checkmark = 2131231620;

    public static final int stripe_ic_paymentsheet_primary_button_lock = 2131231621;

    public static final int stripe_ic_trash = 2131231622;

    public static final int stripe_ic_unionpay = 2131231623;

    public static final int stripe_ic_unionpay_template_32 = 2131231624;

    public static final int stripe_ic_unknown = 2131231625;

    public static final int stripe_ic_visa = 2131231626;

    public static final int stripe_ic_visa_template_32 = 2131231627;

    public static final int stripe_paymentsheet_primary_button_confirmed_background = 2131231628;

    public static final int stripe_paymentsheet_primary_button_default_background = 2131231629;

    public static final int stripe_paymentsheet_toolbar_back = 2131231630;

    public static final int stripe_paymentsheet_toolbar_close = 2131231631;

    public static final int stripe_simple_button_background = 2131231632;

    public static final int tab_background_selector = 2131231633;

    public static final int terms_conditions_bt_bg = 2131231634;

    /**
     * Initialized at 2131231635, so it is inlined into callers like every other field that has an
     * initializer.
     */
    public static final int test_custom_background = 2131231635;

    public static final int text_placeholder = 2131231636;

    public static final int toolbar_dropshadow = 2131231637;

    /**
     * Blank final, assigned 2131231638, between toolbar_dropshadow (2131231637) and
     * tooltip_background (2131231639).
     */
    public static final int tooltip_arrow_down;

    public static final int tooltip_background = 2131231639;

    public static final int tooltip_frame_dark = 2131231640;

    public static final int tooltip_frame_light = 2131231641;

    public static final int top_action_gradient = 2131231642;

    public static final int upsell_banner_background = 2131231643;

    public static final int upsell_calendar_marker = 2131231644;

    /**
     * Blank final, assigned 2131231645, one above upsell_calendar_marker (2131231644).
     */
    public static final int voucher_list_divider;

    /**
     * The last blank final, and the highest value in the table at 2131231646. That is 16252001
     * below Integer.MAX_VALUE (2147483647), and no value here is negative.
     */
    public static final int wellness;

    /**
     * Runs once, when the class is first initialized, for example on the first read of any blank
     * final above; reading an initialized field does not trigger it. The JVM initializes the class
     * under a lock, so every thread sees these values once the block has finished. Java requires
     * each blank final to be assigned exactly once here: a missing or duplicate assignment fails
     * to compile. A field given an initializer in its declaration must have its line removed from
     * this block.
     */
    static
    {
        // The assignments follow declaration order, so this first one matches the first blank
        // final declared, and the list ends with wellness.
        adventure = 2131230815;
        badge_background = 2131230820;
        box_pass_back_vouchers_background = 2131230827;
        button_primary_background_selector = 2131230843;
        button_primary_cornerless_background_selector = 2131230844;
        button_secondary_enabled = 2131230860;
        calendar_marker = 2131230865;
        calendar_marker_inner = 2131230866;
        gastronomy = 2131231151;
        heart_white_outline_empty = 2131231155;
        heart_white_outline_filled = 2131231156;
        ic_arrow_down_pressed = 2131231162;
        ic_arrow_left = 2131231165;
        ic_arrow_left_light = 2131231166;
        ic_arrow_left_primary_color = 2131231168;
        ic_arrow_left_primary_selector = 2131231169;
        ic_arrow_right_light = 2131231173;
        ic_arrow_right_primary_selector = 2131231176;
        ic_authentication_icon = 2131231181;
        ic_box_placeholder = 2131231187;
        ic_calendar_landing = 2131231196;
        ic_call_now = 2131231199;
        ic_clock_small = 2131231213;
        ic_clock_white = 2131231214;
        ic_clock_yellow = 2131231215;
        ic_close = 2131231216;
        ic_close_white = 2131231222;
        ic_close_white_small = 2131231223;
        ic_confirmation_clock = 2131231227;
        ic_confirmation_tick = 2131231229;
        ic_exchange_box_options = 2131231245;
        ic_favourites_more_options = 2131231253;
        ic_gift_icon_changed = 2131231278;
        ic_heart_filled = 2131231282;
        ic_heart_outline = 2131231283;
        // The eight hourglass assignments stay in step order, so each value is one above the last,
        // from 2131231290 to 2131231297.
        ic_hourglass_disabled = 2131231290;
        ic_hourglass_step_1 = 2131231291;
        ic_hourglass_step_2 = 2131231292;
        ic_hourglass_step_3 = 2131231293;
        ic_hourglass_step_4 = 2131231294;
        ic_hourglass_step_5 = 2131231295;
        ic_hourglass_step_6 = 2131231296;
        ic_hourglass_step_7 = 2131231297;
        ic_icon_all_no_results = 2131231304;
        ic_icon_sbx_plus_no_results = 2131231305;
        ic_img_placeholder = 2131231307;
        ic_included_nights = 2131231311;
        ic_info_blue = 2131231314;
        ic_instant_green = 2131231317;
        ic_instant_white = 2131231318;
        ic_location_user = 2131231323;
        ic_mastercard_symbol = 2131231332;
        ic_more = 2131231334;
        ic_onboarding_register = 2131231349;
        ic_oob_usp_icon = 2131231350;
        ic_pass = 2131231353;
        ic_paypal_logo = 2131231355;
        ic_pin_location = 2131231362;
        ic_pin_location_house = 2131231365;
        ic_pin_location_house_selected = 2131231366;
        ic_pin_location_white = 2131231371;
        ic_rectangle_with_border_confirmed_push_dialog = 2131231377;
        ic_rectangle_with_border_pending_push_dialog = 2131231378;
        // The six scan-help assignments also run in order, from 2131231388 up to 2131231393.
        ic_scan_help_1 = 2131231388;
        ic_scan_help_2 = 2131231389;
        ic_scan_help_3 = 2131231390;
        ic_scan_help_4 = 2131231391;
        ic_scan_help_5 = 2131231392;
        ic_scan_help_6 = 2131231393;
        ic_search_selector = 2131231398;
        ic_sleepy_moon = 2131231414;
        ic_sleepy_moon_white = 2131231415;
        ic_sort_selector = 2131231418;
        ic_success_tick_push_dialog = 2131231432;
        ic_visa_logo = 2131231440;
        ic_warning_grey = 2131231445;
        line_separator = 2131231449;
        multithematic = 2131231473;
        rectangle_rounded_corners_all_list_fab = 2131231519;
        rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded_ripple = 2131231524;
        rectangle_rounded_included_nights = 2131231527;
        rectangle_rounded_no_extra_nights = 2131231530;
        rectangle_rounded_with_extra_nights = 2131231534;
        tooltip_arrow_down = 2131231638;
        voucher_list_divider = 2131231645;
        // The final assignment sets the highest value in the table. Once it runs, every blank
        // final has its value.
        wellness = 2131231646;
    }
}
