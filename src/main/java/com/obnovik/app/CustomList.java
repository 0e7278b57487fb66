/*
 * Feeds a ListView. Each row reuses a recycled view or inflates list_single. It then gets the
 * title at its position from the adapter's string array and the picture resource at the same index
 * of imageId.
 */
package com.obnovik.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter for the main screen: row n shows web[n] with the picture imageId[n].
 */
public class CustomList extends ArrayAdapter<String> {
    private final Activity context;
    /**
     * Read by index alongside the titles, so it needs at least as many entries as there are
     * titles.
     */
    private final Integer[] imageId;

    public CustomList(Activity context, String[] web, Integer[] imageId) {
        super(context, R.layout.list_single, web);
        this.context = context;
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view != null ? view : context.getLayoutInflater().inflate(R.layout.list_single, parent, false);
        TextView txtTitle = rowView.findViewById(R.id.txt);
        ImageView imageView = rowView.findViewById(R.id.img);
        txtTitle.setText(getItem(position));
        imageView.setImageResource(imageId[position]);
        return rowView;
    }
}
