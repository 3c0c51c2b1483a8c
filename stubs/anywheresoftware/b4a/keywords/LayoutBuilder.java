// Stand-in for the B4A runtime, written for this app: loads a layout and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;
    private static int screenWidth, screenHeight;
    private static float screenScale;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** A layout gives its views' bounds for a 320 x 480 dip screen. Each bound is multiplied by
     * 1 + rate * ((width + height of this screen in dip) / (320 + 480) - 1): rate 0 keeps them,
     * rate 1 scales them fully with the screen. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double delta = 1 + scaleRate * ((screenWidth + screenHeight) / screenScale / (320 + 480) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.vw.getObject().getLayoutParams();
            v.vw.setLeft((int) (lp.x * delta));
            v.vw.setTop((int) (lp.y * delta));
            v.vw.setWidth((int) (lp.width * delta));
            v.vw.setHeight((int) (lp.height * delta));
        }
    }

    /** Inflates res/layout/name into parent, wraps each view that has an id as the module's field
     * "_id" declares it and stores it there, then runs designerscripts.LS_name on the parent's size. */
    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        Resources res = ba.context.getResources();
        int first = parent.getChildCount();
        // Here the layout comes from the app's Android layout resources, unlike B4A, which reads
        // it from the layout file the designer saves among the assets.
        LayoutInflater.from(ba.context).inflate(res.getIdentifier(name, "layout", ba.packageName), parent, true);
        Class<?> module = Class.forName(ba.className);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        for (int i = first; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view.getId() == View.NO_ID)
                continue;
            String id = res.getResourceEntryName(view.getId());
            Field field = null;
            try {
                field = module.getField("_" + id);
            } catch (NoSuchFieldException e) {
            }
            boolean bound = field != null && ViewWrapper.class.isAssignableFrom(field.getType());
            ViewWrapper wrapper = bound ? (ViewWrapper) field.getType().getDeclaredConstructor().newInstance() : new ViewWrapper();
            wrapper.setObject(view);
            wrapper.innerInitialize(ba, id);
            if (bound)
                field.set(Modifier.isStatic(field.getModifiers()) ? null : ba.activity, wrapper);
            views.put(id, new ViewWrapperAndAnchor(wrapper));
        }
        screenWidth = parent.getWidth();
        screenHeight = parent.getHeight();
        screenScale = res.getDisplayMetrics().density;
        Class.forName(ba.packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, screenWidth, screenHeight, screenScale);
    }
}
