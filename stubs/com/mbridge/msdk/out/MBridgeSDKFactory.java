// Stand-in for Mintegral's SDK factory.
package com.mbridge.msdk.out;

public class MBridgeSDKFactory
{
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK()
    {
        return SDK;
    }
}
