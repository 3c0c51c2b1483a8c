// Stand-in for the B4A runtime, written for this app: an Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

public class IntentWrapper {
    private Intent intent;

    public void Initialize(String action, String uri) {
        intent = new Intent(action, uri.length() == 0 ? null : Uri.parse(uri));
    }

    public void setObject(Intent intent) {
        this.intent = intent;
    }

    public void SetType(String type) {
        intent.setType(type);
    }

    public void PutExtra(String name, String value) {
        intent.putExtra(name, value);
    }

    public Object GetExtra(String name) {
        return intent.getExtras() == null ? null : intent.getExtras().get(name);
    }

    public String getAction() {
        return intent.getAction();
    }

    /** Wraps the intent so that Android asks which app takes it. */
    public void WrapAsIntentChooser(String title) {
        intent = Intent.createChooser(intent, title);
    }

    public Intent getObject() {
        return intent;
    }
}
