/*
 * Fills a ListView with rows that pair a title with an image resource, where row i uses
 * titles.get(i) and imageIds[i], so imageIds needs at least as many entries as titles.
 */
package app.media.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsarix.HDvideoplayer.audioplayer.R;

import java.util.ArrayList;

public class ImageTextListAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<String> titles;
    public int[] imageIds;
    /**
     * Static, so each new instance replaces the inflater shared by every instance of this class.
     */
    public static LayoutInflater inflater = null;

    @SuppressLint("WrongConstant")
    public ImageTextListAdapter(Activity context, ArrayList<String> titles, int[] imageIds) {
        this.titles = titles;
        this.activity = context;
        this.imageIds = imageIds;
        inflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a title.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;
        // A new row is inflated on every call; the recycled view argument is not used.
        rowView = inflater.inflate(R.layout.list_view_item_row, null);
        TextView tv = (TextView) rowView.findViewById(R.id.tv_title);
        ImageView img = (ImageView) rowView.findViewById(R.id.img_ic_menu);
        tv.setText(titles.get(i));
        // Glide loads the drawable resource id into the icon view.
        Glide.with(activity).load(imageIds[i]).into(img);
        return rowView;
    }
}
