/*
 * Shows a list of forum navigation entries as a single row inside a vlayout DelegateAdapter
 * section. getItemCount reports one item, so each bind runs updateDoctor once. updateDoctor
 * rebuilds the row's LinearLayout from the whole list. It loads each icon with Glide and wires a
 * click that passes the entry's open URL and category name to the registered NavClickListener. The
 * LayoutHelper given to the constructor decides how vlayout places the section.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.entity.Nav_Forum;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class LuckyCircleAdapter_Nav extends DelegateAdapter.Adapter<LuckyCircleAdapter_Nav.ViewHolder> {

    private Context context;

    private LayoutHelper layoutHelper;

    private List<Nav_Forum>list;

    /**
     * Keeps the list reference as given, so changes to it appear only after the section is
     * rebound.
     */
    public LuckyCircleAdapter_Nav(List<Nav_Forum>list, Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_h_scroll, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every bind rebuilds all entries from the list, so the position argument is not needed.
        updateDoctor(list,holder.ll);
    }

    /**
     * The listener is read when an entry is tapped, not when it is bound, so it may be set before
     * or after binding.
     */
    public void setOnItemClickListener(NavClickListener navClickListener){
        this.navClickListener=navClickListener;
    }

    @Override
    public int getItemCount() {
        // The whole list lives in one row, so the section always has exactly one item.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout ll;
        public ViewHolder(View v) {
            super(v);
            ll=v.findViewById(R.id.ll);
        }
    }

    public interface NavClickListener {
        void onNavClick(String open_url,String nav_name);
    }

    private NavClickListener navClickListener;

    private void updateDoctor(List<Nav_Forum>list,LinearLayout ll){
        // Clears the entries from an earlier bind; without this a rebound holder would show every
        // entry twice.
        ll.removeAllViews();
        ViewGroup.LayoutParams layoutParams=ll.getLayoutParams();
        // Takes a quarter of the display width in pixels, for example 1080 / 4 = 270. The width is
        // written into the container's own LayoutParams object, and that same object is then set
        // on every entry.
        int width=getCenterPoint().x/4;
        layoutParams.width=width;
        // The list must not be null; an empty list leaves the row blank.
        for (Nav_Forum nf:list) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_lucky_circle_nav,null);
            view.setLayoutParams(layoutParams);
            ImageView iv=view.findViewById(R.id.iv);
            GlideApp.with(context)
                    .load(nf.getIcon_path())
                    .placeholder(R.drawable.icon_head_image_default)
                    .circleCrop()
                    .into(iv);
            TextView tv=view.findViewById(R.id.tv);
            tv.setText(nf.getCategory_name());
            view.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    // Taps made before a listener is set are ignored.
                    if(navClickListener!=null){
                        navClickListener.onNavClick(nf.getOpen_url(),nf.getCategory_name());
                    }
                }
            });
           ll.addView(view);
        }
    }

    /**
     * Returns the full size of the default display rather than its centre, and callers use only x.
     */
    private Point getCenterPoint() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point;
    }
}
