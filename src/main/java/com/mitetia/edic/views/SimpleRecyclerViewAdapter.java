/*
 * Shows a list of SimpleItem rows, each with an optional icon and some text, in a RecyclerView,
 * with at most one row highlighted by index. The adapter owns the item list, and add, remove and
 * clear each send the matching change notice so the view redraws. Each row holder binds its views
 * through ButterKnife and passes taps to a single AdapterView.OnItemClickListener along with the
 * row position. Unselected text takes the constructor colour when one is given and the resource
 * colour otherwise.
 */
package com.mitetia.edic.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitetia.edic.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerViewAdapter extends RecyclerView.Adapter<SimpleRecyclerViewAdapter.ItemHolder> {

    private AdapterView.OnItemClickListener onItemClickListener;
    private List<SimpleItem> mItems;
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * True only after the two-argument constructor; textColor is then used for every unselected
     * row.
     */
    private boolean customTextColor = false;
    private int textColor = 0;
    /**
     * -1 means no row is selected; adding or removing items does not move this index.
     */
    private int selectIndex = -1;

    public SimpleRecyclerViewAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>();
    }

    public SimpleRecyclerViewAdapter(Context context, int color) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>();
        textColor = color;
        customTextColor = true;
    }

    @Override
    public SimpleRecyclerViewAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recyclerview_simple_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        SimpleItem item = mItems.get(position);
        holder.setText(item.getText());
        // Holders are reused, so rows without an icon hide the image, and setIcon makes it visible
        // again for rows that have one.
        if (mItems.get(position).getIcon() != null) holder.setIcon(mItems.get(position).getIcon());
        else holder.itemIcon.setVisibility(View.GONE);
        if (customTextColor) holder.setTextColor(textColor);
        // Runs after the custom colour, so a selected row shows the selected colours instead.
        holder.setSelected(position == selectIndex);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void add(SimpleItem item) {
        mItems.add(item);
        // The new item sits at the last index, size minus one.
        notifyItemInserted(mItems.size() - 1);
    }

    public void add(int position, SimpleItem item) {
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void add(int position, String item) {
        mItems.add(position, new SimpleItem(item, null));
        notifyItemInserted(position);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Redraws the whole list because both the previously selected row and the newly selected
        // row change.
        notifyDataSetChanged();
    }

    public SimpleItem get(int position) {
        return mItems.get(position);
    }

    public void remove(int position) {
        // A position past the end is ignored, but a negative position still reaches List.remove
        // and throws.
        if (position >= mItems.size()) return;
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mItems.clear();
        // Clearing the items also clears the selection, so a later list does not start with a
        // highlighted row.
        selectIndex = -1;
        notifyDataSetChanged();
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.recyclerview_simple_item)
        LinearLayout item;
        @BindView(R.id.recyclerview_simple_item_image)
        ImageView itemIcon;
        @BindView(R.id.recyclerview_simple_item_text)
        TextView itemText;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void setSelected(boolean select) {
            if (select) {
                item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                itemText.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSelected));
            } else {
                item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                // Unselected rows go back to the custom colour when one was given, otherwise to
                // the primary text colour.
                itemText.setTextColor(customTextColor ? textColor : ContextCompat.getColor(mContext, R.color.textColorPrimary));
            }
        }

        public void setTextColor(int color) {
            itemText.setTextColor(color);
        }

        public int getTextColor() {
            return itemText.getCurrentTextColor();
        }

        public void setText(CharSequence text) {
            itemText.setText(text);
        }

        public CharSequence getText() {
            return itemText.getText();
        }

        public void setIcon(Drawable drawable) {
            itemIcon.setImageDrawable(drawable);
            itemIcon.setVisibility(View.VISIBLE);
        }

        public Drawable getIcon() {
            return itemIcon.getDrawable();
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 while the holder is not tied to a position, so such
            // taps are dropped.
            int adapterPos = getAdapterPosition();
            if (onItemClickListener != null && adapterPos >= 0) {
                // The parent argument is null, and the id argument is the clicked view's id, not
                // an item id.
                onItemClickListener.onItemClick(null, view,
                        getAdapterPosition(), view.getId());
            }
        }
    }
}
