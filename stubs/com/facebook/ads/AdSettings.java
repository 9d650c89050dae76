// Stand-in for Meta Audience Network: keeps the data processing options.
package com.facebook.ads;

public class AdSettings {
    public static String[] dataProcessingOptions;

    public static void setDataProcessingOptions(String[] options) { dataProcessingOptions = options; }
    /**
     * Country and state are ignored here, unlike in Meta's SDK.
     */
    public static void setDataProcessingOptions(String[] options, int country, int state) { dataProcessingOptions = options; }
}
