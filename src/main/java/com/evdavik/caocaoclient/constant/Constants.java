package com.evdavik.caocaoclient.constant;

/**
 * 全局常量
 */
public class Constants {

    /**
     * True after the user went into an address screen from the home page, so the next location fix
     * keeps the sender address the user chose instead of restoring the default one.
     */
    public static boolean isEnter = false;
}
