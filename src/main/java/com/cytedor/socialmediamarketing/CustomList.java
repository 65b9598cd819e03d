/*
 * Turns three parallel string arrays into list rows: getView inflates list_single and fills its
 * three text views with the name, description and number at the row's index.
 */
package com.cytedor.socialmediamarketing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomList extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] chapternam;
    private final String[] chapterdes;
    private final String[] chapternum;

    public CustomList(Activity context,
                      String[] chapternam, String[] chapterdes, String[] chapternum) {
        // The name array is the adapter's data, so its length sets the row count; the other two
        // arrays must be at least as long, or getView throws for the later rows.
        super(context, R.layout.list_single, chapternam);
        this.context = context;
        this.chapternam = chapternam;
        this.chapterdes = chapterdes;
        this.chapternum = chapternum;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.list_single, null,false);
        TextView chpnam = rowView.findViewById(R.id.chpnam);
        TextView chapdes = rowView.findViewById(R.id.chapdes);
        TextView chapnum = rowView.findViewById(R.id.chpnum);
        chpnam.setText(chapternam[position]);
        chapdes.setText(chapterdes[position]);
        chapnum.setText(chapternum[position]);
        return rowView;
    }
}
