// Stand-in for the B4A Reflection library, written for this app: calls methods of Target through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    /** The activity that the module shows now. */
    public Object GetActivity(BA ba) {
        return ba.sharedProcessBA.activityBA.get().activity;
    }

    /** Runs the public method of that exact name that takes no arguments. */
    public Object RunMethod(String method) throws Exception {
        return Target.getClass().getMethod(method).invoke(Target);
    }

    /** Runs the public method of that exact name whose parameters have the given class names. */
    public Object RunPublicmethod(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < classes.length; i++)
            classes[i] = Class.forName(types[i]);
        return Target.getClass().getMethod(method, classes).invoke(Target, args);
    }
}
