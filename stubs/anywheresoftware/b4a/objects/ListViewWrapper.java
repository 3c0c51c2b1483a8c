// Stand-in for the B4A runtime, written for this app: a list of single lines, each with a value.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private ArrayAdapter<CharSequence> lines;
    private final ArrayList<Object> values = new ArrayList<Object>();

    /** Choosing a line raises "<eventName>_itemclick" with its position and value. */
    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        lines = new ArrayAdapter<CharSequence>(ba.context, android.R.layout.simple_list_item_1);
        getObject().setAdapter(lines);
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(this, eventName + "_itemclick", position, values.get(position)));
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        lines.add(text);
        values.add(value);
    }
}
