// Stand-in for the ad service's banner size: only the size ConfigActivity asks for.
package com.google.ads;

public class AdSize
{
    /**
     * Carries no width or height here, unlike the SDK's sizes.
     */
    public static final AdSize BANNER = new AdSize();
}
