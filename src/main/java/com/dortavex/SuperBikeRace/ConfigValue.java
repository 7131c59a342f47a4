/*
 * Holds shared, mutable static settings; nothing here assigns them, so each string starts as null
 * and SmIdint as 0 until other code sets it.
 */
package com.dortavex.SuperBikeRace;

public class ConfigValue {

    public static String isOFi;
    public static String AppNAme;
    public static String AppVer;
    public static String VenderName;
    public static String SmId;
    public static int SmIdint;
    public static String innerID;
    public static String Zid;
    public static String WwwPath;
    public static String OnOffPath;
}
