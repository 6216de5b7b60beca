package com.umeng.socialize;

/**
 * Lets the Discover tests read the shares the share stand-in recorded.
 */
public final class DiscoverShareLog {

    private DiscoverShareLog() {
    }

    public static void clear() {
        ShareAction.shared.clear();
    }

    public static int count() {
        return ShareAction.shared.size();
    }

    /** "PLATFORM url" of the last share. */
    public static String last() {
        ShareAction share = ShareAction.shared.get(ShareAction.shared.size() - 1);
        return share.getPlatform() + " " + (share.getWeb() == null ? "" : share.getWeb().toUrl());
    }
}
