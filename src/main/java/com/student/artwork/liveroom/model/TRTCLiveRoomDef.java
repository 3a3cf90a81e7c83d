package com.student.artwork.liveroom.model;

/**
 * Definitions handed to TRTCLiveRoom.
 */
public class TRTCLiveRoomDef {

    /**
     * Login settings: whether audiences play the CDN stream first, and the CDN play domain
     * (any value when CDN playing isn't used).
     */
    public static class TRTCLiveRoomConfig {
        public boolean useCDNFirst;
        public String cdnPlayDomain;

        public TRTCLiveRoomConfig(boolean useCDNFirst, String cdnPlayDomain) {
            this.useCDNFirst = useCDNFirst;
            this.cdnPlayDomain = cdnPlayDomain;
        }
    }
}
