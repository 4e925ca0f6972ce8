// Stand-in for Google Play services' analytics Tracker, which no registry here serves and which
// needs Android: it prints each hit it is sent, with the screen name set at that time.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker
{
    private String screenName;

    public void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    /**
     * Sessions are not kept by this stand-in.
     */
    public void setSessionTimeout(long sessionTimeout)
    {
    }

    public void send(Map<String, String> hit)
    {
        System.out.println("Tracker: " + hit + " on screen \"" + screenName + "\"");
    }
}
