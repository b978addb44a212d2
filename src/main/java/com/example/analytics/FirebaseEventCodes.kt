/*
 * Binds each analytics event to a key template. getEventName looks a key up by index and returns
 * the template unfilled, while two typealiases and FirebaseEventParamsConstants give the same
 * entries other names. An index is the entry's ordinal, so inserting, removing or reordering
 * entries here shifts the index of every later event.
 */
package com.example.analytics

/**
 * The app's analytics events. An event's index (its position here) is what pushEvent takes:
 * screens pass it as a number, as values()[index], or by name through the aliases below. In each
 * key, pushEvent puts the category for "(catg)" and the item id for "(id)". Entries named UNUSED_n
 * only keep the later positions in place.
 */
enum class FirebaseEventCodes(val key: String) {
    /**
     * The trailing numbers restate each ordinal by hand; they must stay equal to the real
     * position, since callers pass that number.
     */
    REPLACE_IMAGE_SOLO_EDITOR("solo_editor_replace_image"), // 0
    TAP_ON_CANCEL_WENT_TAP_ON_TEXT_EDITITNG("solo_text_edit_cancel"), // 1
    TAP_ON_DELETE_WENT_TAP_ON_TEXT_EDITITNG("solo_text_edit_delete"), // 2
    TAP_ON_EDITOR_DISCARD_BUTTON("solo_editor_discard"), // 3
    TAP_ON_EDITOR_DISCARD_CANCEL_BUTTON("solo_editor_discard_cancel"), // 4
    TAP_ON_FRAME_SOLO("solo_editor_frame_tap"), // 5
    TAP_ON_SOLO_EDITOR_DONE_BUTTON("solo_editor_done"), // 6
    TAP_ON_SOLO_EDITOR_FILTER("solo_editor_filter"), // 7
    TAP_ON_SOLO_EDITOR_FRAME("solo_editor_frame"), // 8
    TAP_ON_SOLO_EDITOR_REPLACE_SOLO_EDITOR("solo_editor_replace"), // 9
    TAP_ON_SOLO_EDITOR_STICKERS("solo_editor_stickers"), // 10
    TAP_ON_SOLO_EDITOR_TEXT("solo_editor_text"), // 11
    TAP_ON_SOLO_EDITOR_TOOL("solo_editor_tool"), // 12
    APPLY_FRAME_SOLO("solo_apply_frame_(catg)"), // 13
    SAVE_PreSet_ONLINE_Frames("(catg)_preedit_save"), // 14
    EDITING_ONLINE_FRAMES("(catg)_preedit_edit"), // 15
    PRE_EDIT_SCREEN_OPEN("(catg)_preedit_open"), // 16
    /**
     * By the rule above, category c and id 7 turn (catg)_preedit_frame_(id) into
     * c_preedit_frame_7, so each category and id gets its own event name.
     */
    PRE_EDIT_SCREEN_FRAME("(catg)_preedit_frame_(id)"), // 17
    SHARE_PreSet_ONLINE_Frames("(catg)_preedit_share"), // 18
    PAGE_SAVE("(catg)_page_save"), // 19
    FRAME_TAP("(catg)_frame_tap_(id)"), // 20
    IMAGE_PICKED("(catg)_image_picked"), // 21
    TAP_ON_ANY_FILTER("solo_filter_(catg)"), // 22
    /**
     * This group has the same shape as the online pre-edit group above, with _offline inserted,
     * but its ordinals differ, so the two are counted separately.
     */
    SAVE_PreSet_OFFLINE_Frames("(catg)_offline_preedit_save"), // 23
    EDITING_OFFLINE_FRAMES("(catg)_offline_preedit_edit"), // 24
    OFFLINE_PRE_EDIT_SCREEN_OPEN("(catg)_offline_preedit_open"), // 25
    OFFLINE_PRE_EDIT_SCREEN_FRAME("(catg)_offline_preedit_frame_(id)"), // 26
    SHARE_OFFLINE_FRAMES("(catg)_offline_preedit_share"), // 27
    OFFLINE_PAGE_SAVE("(catg)_offline_page_save"), // 28
    /**
     * These keys carry no placeholders, so there is nothing to fill in and each always yields the
     * same name.
     */
    DUAL_SEE_ALL("dual_see_all"), // 29
    PIP_SEE_ALL("pip_see_all"), // 30
    MULTIPLEX_SEE_ALL("mltplx_see_all"), // 31
    TAP_ON_HOME_SAVE_BUTTON("(catg)_home_save"), // 32
    /**
     * FRAME_SELECTED, FRAME_SELECTED_ID and IMAGE_SELECTED are also reached as the MULTIPLEX_
     * constants of FirebaseEventParamsConstants.
     */
    FRAME_SELECTED("(catg)_frame_selected"), // 33
    FRAME_SELECTED_ID("(catg)_frame_selected_(id)"), // 34
    IMAGE_SELECTED("(catg)_image_selected"), // 35
    SAVE_PreSet_ONLINE_SOLO_Frames("(catg)_online_preedit_save"), // 36
    EDITING_ONLINE_SOLO_FRAMES("(catg)_online_preedit_edit"), // 37
    ONLINE_PRE_EDIT_SCREEN_OPEN("(catg)_online_preedit_open"), // 38
    ONLINE_PRE_EDIT_SCREEN_FRAME("(catg)_online_preedit_frame_(id)"), // 39
    SHARE_ONLINE_SOLO_FRAMES("(catg)_online_preedit_share"), // 40
    ONLINE_PAGE_SAVE("(catg)_online_page_save"), // 41
    SAVE_SOLO_PREEDIT("(catg)_image_saved"), // 42
    TAP_ON_HOME_SHARE_BUTTON("(catg)_home_share"), // 43
    TAP_ON_SAVE_BUTTON_FRAME_PLAYER("(catg)_save_tap"), // 44
    TAP_ON_SAVE_BUTTON_ONLINE_FRAME_PLAYER("(catg)_online_save_tap"), // 45
    TAP_ON_SHARE_BUTTON_FRAME_PLAYER("(catg)_share_tap"), // 46
    TAP_ON_SHARE_BUTTON_ONLINE_FRAME_PLAYER("(catg)_online_share_tap"), // 47
    TAP_ON_STICKER("solo_sticker_(catg)"), // 48
    APPLY_FILTER_SOLO("solo_apply_filter_(catg)_(id)"), // 49
    APPLY_STICKER_SOLO("solo_apply_sticker_(catg)_(id)"), // 50
    SAVE_AFTER_APPLYING_FRAME_PLAYER("(catg)_saved_frame_(id)"), // 51
    SAVE_AFTER_APPLYING_HOME_FRAME_PLAYER("(catg)_home_saved_frame_(id)"), // 52
    SAVE_AFTER_APPLYING_ONLINE_FRAME_PLAYER("(catg)_online_saved_frame_(id)"), // 53
    DELETE_SAVED_IMAGES("saved_images_delete"), // 54
    EDIT_GALLERY_IMAGE("saved_image_edit"), // 55
    BACK_FROM_SOLO_FRAMES("solo_frames_back"), // 56
    /**
     * These keys are real strings, so getEventName on indices 57 to 65 returns names such as
     * unused_57 rather than failing.
     */
    UNUSED_57("unused_57"), // 57
    UNUSED_58("unused_58"), // 58
    UNUSED_59("unused_59"), // 59
    UNUSED_60("unused_60"), // 60
    UNUSED_61("unused_61"), // 61
    UNUSED_62("unused_62"), // 62
    UNUSED_63("unused_63"), // 63
    UNUSED_64("unused_64"), // 64
    UNUSED_65("unused_65"), // 65
    FILTER_DONE("filter_done"), // 66
    FILTER_CLOSE("filter_close"), // 67
    UNUSED_68("unused_68"), // 68
    UNUSED_69("unused_69"), // 69
    UNUSED_70("unused_70"), // 70
    STICKER_DONE("sticker_done"), // 71
    STICKER_CLOSE("sticker_close"), // 72
    UNUSED_73("unused_73"), // 73
    TOOL_APPLY("tool_apply"), // 74
    TOOLS_BACK("tools_back"), // 75
    TOOL_CROP("tool_crop"), // 76
    TOOL_CROP_DONE("tool_crop_done"), // 77
    TOOL_CROP_CLOSE("tool_crop_close"), // 78
    TOOL_ROTATE("tool_rotate"), // 79
    TOOL_ROTATE_DONE("tool_rotate_done"), // 80
    TOOL_ROTATE_CLOSE("tool_rotate_close"), // 81
    TOOL_FLIP("tool_flip"), // 82
    TOOL_FLIP_DONE("tool_flip_done"), // 83
    TOOL_FLIP_CLOSE("tool_flip_close"), // 84
    UNUSED_85("unused_85"), // 85
    /**
     * PERMISSION_GRANTED and PERMISSION_DENIED are also reached through
     * FirebaseEventParamsConstants, the second under the name PERMISSION_CANCELED.
     */
    PERMISSION_RESULT("(catg)_permission_(id)"), // 86
    PERMISSION_GRANTED("(catg)_permission_allow_(id)"), // 87
    PERMISSION_DENIED("(catg)_permission_deny_(id)"), // 88
    HOME_SIDE_MENU("home_side_menu"), // 89
    FEATURED_SCREEN("featured_screen"), // 90
    HOME_BOTTOM_NAV_CLICKED("home_bottom_nav_clicked"), // 91
    PRO_BOTTOM_NAV_CLICKED("pro_bottom_nav_clicked"), // 92
    WORK_BOTTOM_NAV_CLICKED("work_bottom_nav_clicked"), // 93
    WORK_ON_TOP_BANNER_CALL("work_on_top_banner_call"), // 94
    SHARE_CLICKED("share_clicked"), // 95
    RATE_US_CLICKED("rate_us_clicked"), // 96
    PROVERSION_BTN_IN_DRAWER_CLICKED("proversion_btn_in_drawer_clicked"), // 97
    PRIVACY_POLICY_CLICKED("privacy_policy_clicked"), // 98
    NATIVE_BACK_CLICKED_CALL("native_back_clicked_call"), // 99
    EVENT_HOME_CLICK("(catg)_save_share_home"), // 100
    EVENT_WHATS_APP("(catg)_share_whatsapp"), // 101
    EVENT_TWITTER("(catg)_share_twitter"), // 102
    EVENT_EMAIL("(catg)_share_email"), // 103
    /**
     * This is the last entry: 104 is the highest index getEventName accepts.
     */
    EVENT_FB("(catg)_share_facebook"); // 104
}

/**
 * The aliases add no entries: Analytics.PAGE_SAVE and EVENT.PAGE_SAVE are the same constant as
 * FirebaseEventCodes.PAGE_SAVE, ordinal 19.
 */
typealias Analytics = FirebaseEventCodes
typealias EVENT = FirebaseEventCodes

/** The multiplex screen's names for the shared frame-selection and permission events. */
object FirebaseEventParamsConstants {
    /**
     * Each val holds the enum constant itself, so its ordinal and key stay those of the entry; for
     * example, MULTIPLEX_SELECTED_FRAME.ordinal is 33.
     */
    val MULTIPLEX_SELECTED_FRAME = FirebaseEventCodes.FRAME_SELECTED
    val MULTIPLEX_SELECTED_FRAME_ID = FirebaseEventCodes.FRAME_SELECTED_ID
    val MULTIPLEX_SELECT_IMAGE = FirebaseEventCodes.IMAGE_SELECTED
    val PERMISSION_GRANTED = FirebaseEventCodes.PERMISSION_GRANTED
    val PERMISSION_CANCELED = FirebaseEventCodes.PERMISSION_DENIED
}

object EventKeyUtility {
    /**
     * values() lists the entries in declaration order, so getEventName(20) gives the raw template
     * (catg)_frame_tap_(id) with its placeholders unfilled; an index below 0 or above 104 throws
     * ArrayIndexOutOfBoundsException.
     */
    fun getEventName(index: Int): String = FirebaseEventCodes.values()[index].key
}
