// Stand-in for the Smaato SDK's VAST beacon events (not served): the one androidx.activity uses.
package com.smaato.sdk.video.vast.model;

public enum VastBeaconEvent {
    SMAATO_VIEWABLE_IMPRESSION
}
