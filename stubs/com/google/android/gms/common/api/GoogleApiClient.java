// Stand-in for Google Play services' GoogleApiClient, which no registry here serves and which
// needs Android: there is no games service on the desktop, so connecting only says so.
package com.google.android.gms.common.api;

public class GoogleApiClient
{
    public void connect()
    {
        System.out.println("GoogleApiClient: connect (stand-in: there is no games service on the desktop)");
    }
}
