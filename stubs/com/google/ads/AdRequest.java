// Stand-in for the ad service's ad request: it carries nothing, and nothing is fetched with it.
package com.google.ads;

/**
 * Empty here, while the SDK's AdRequest holds keywords and test-device settings.
 */
public class AdRequest
{
}
