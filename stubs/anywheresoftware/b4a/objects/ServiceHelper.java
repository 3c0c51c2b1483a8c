// Stand-in for the B4A runtime, written for this app: the start of the starter service.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** This app has no starter service, so the activity always goes on at once. */
        public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean isActivity) {
            return true;
        }
    }
}
