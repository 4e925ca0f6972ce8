// Stand-in for Google Play services' analytics HitBuilders, which no registry here serves and
// which needs Android: it builds the hit as a plain map for the Tracker stand-in.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders
{
    public static class AppViewBuilder
    {
        public Map<String, String> build()
        {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hitType", "appview");
            return hit;
        }
    }
}
