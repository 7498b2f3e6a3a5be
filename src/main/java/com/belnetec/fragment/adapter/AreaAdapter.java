package com.belnetec.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.entity.Area;
import com.belnetec.listener.OnAppClickListener;

import java.util.List;

/**
 * Shows area names in the stock one-line list item; a tap is passed to the hosting context.
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    private List<Area> mArea;
    private Context mContext;

    // Pass in the area list into the constructor
    public AreaAdapter(final Context context, List<Area> area) {
        mArea = area;
        mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the item layout
        View contactView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Get the data model based on position
        final Area area = mArea.get(position);

        // Set item views based on your views and data model
        TextView textView = viewHolder.nameTextView;
        textView.setText(area.getName());
        // The context given to the constructor must implement IAreaItemListener; otherwise the
        // cast fails, the exception is swallowed, and the tap does nothing.
        textView.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                try {
                    ((IAreaItemListener) getContext()).onAreaItem(area.getId() + "", area.getName());
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArea.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView nameTextView;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            nameTextView = itemView.findViewById(android.R.id.text1);
        }
    }

    /**
     * Receives the tapped area's id as a string and its name.
     */
    public interface IAreaItemListener {
        void onAreaItem(String area_id, String area);
    }
}
