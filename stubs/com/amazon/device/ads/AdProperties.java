// Stand-in for the Amazon Mobile Ads SDK: only what this app calls. No ad network is reached.
package com.amazon.device.ads;

public class AdProperties {
}
