/*
 * IDs of raw resources in type 0x06, read as byte streams through Resources.openRawResource;
 * entries run from 0x7F060000 (bbconfig) to 0x7F060012 (pre_image_data_test).
 */
package com.jaldetro.searchbarwidget;

public final class R$raw {
    public static final int bbconfig = 2131099648;
    public static final int buildversion = 2131099649;
    public static final int bvconfig = 2131099650;
    public static final int chconfig = 2131099651;
    public static final int operation_1 = 2131099652;
    public static final int operation_13 = 2131099653;
    public static final int operation_14 = 2131099654;
    public static final int operation_15 = 2131099655;
    public static final int operation_17 = 2131099656;
    public static final int operation_18 = 2131099657;
    public static final int operation_19 = 2131099658;
    /**
     * Names sort as text, not as numbers: operation_2 is entry 11 (2131099659), right after
     * operation_19 at entry 10, and operation_4 and operation_5 come after operation_28.
     */
    public static final int operation_2 = 2131099659;
    public static final int operation_27 = 2131099660;
    public static final int operation_28 = 2131099661;
    public static final int operation_4 = 2131099662;
    public static final int operation_5 = 2131099663;
    public static final int plugin_def = 2131099664;
    public static final int pre_image_data = 2131099665;
    public static final int pre_image_data_test = 2131099666;
}
