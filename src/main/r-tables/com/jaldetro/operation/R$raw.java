/*
 * Holds the int IDs of six raw resources. The first four run from 2131099648 to 2131099651, and
 * the last two jump to 2131099664 and 2131099666.
 */
package com.jaldetro.operation;

public final class R$raw {
    public static final int bbconfig=2131099648;
    public static final int buildversion=2131099649;
    public static final int bvconfig=2131099650;
    public static final int chconfig=2131099651;
    public static final int plugin_def=2131099664;
    public static final int pre_image_data_test=2131099666;
}
