// Stand-in for the B4A runtime, written for this app: a view of a layout, as its module sees it.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> {
    public static int lastId;
    private T view;

    public void setObject(T view) {
        this.view = view;
    }

    public T getObject() {
        return view;
    }

    /** A click raises "<eventName>_click" where the module has that sub. */
    public void innerInitialize(final BA ba, final String eventName) {
        if (ba.subExists(eventName + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(this, eventName + "_click"));
    }

    private AbsoluteLayout.LayoutParams bounds() {
        view.requestLayout();
        return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
    }

    public void setLeft(int left) {
        bounds().x = left;
    }

    public void setTop(int top) {
        bounds().y = top;
    }

    public void setWidth(int width) {
        bounds().width = width;
    }

    public void setHeight(int height) {
        bounds().height = height;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in or out over the given milliseconds. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(visible ? 0 : 1);
        view.animate().alpha(visible ? 1 : 0).setDuration(duration).withEndAction(() -> setVisible(visible));
    }

    public void SetBackgroundImage(Bitmap bitmap) {
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }
}
